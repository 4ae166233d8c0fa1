#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): $1 the compile AARs, $2 the test AARs, each a list.
# Unpacks each AAR's classes into target/classes (test ones into target/test-classes), compiles
# the libraries' resources and the app's with aapt2, and links them into R (target/generated-
# sources/r) and the resource package target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
work=target/aar gen=target/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$gen"
mkdir -p "$work/flat" "$gen" target/classes target/test-classes

links=() packages=()
unpack() { # $1 the AAR, $2 the class folder
  local d=$work/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" && rm -f "$2/META-INF/MANIFEST.MF"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rm -rf "$d"/res/*-v3[1-9]*
    aapt2 compile --dir "$d/res" -o "$work/flat/$(basename "$d").zip"
    links+=(-R "$work/flat/$(basename "$d").zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
for a in $1; do unpack "$a" target/classes; done
for a in $2; do unpack "$a" target/test-classes; done

aapt2 compile --dir src/main/res -o "$work/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$fw" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${links[@]}" -R "$work/flat/app.zip" --java "$gen" --extra-packages "$extra" \
  -o target/resources.ap_
