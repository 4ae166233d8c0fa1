/*
 * Lists the links carried by a Document passed as the "document" extra and opens the one tapped.
 * onCreate builds an inline ArrayAdapter whose rows show the description, or the URL when it is
 * blank, with an icon loaded by Picasso. The click listener hands the tapped Link to open, which
 * routes by URL: non-http addresses get a toast, .jpg, .jpeg and .png go to ALinkViewImage, and
 * anything else goes to an ACTION_VIEW intent.
 */
package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.Link;
import it.zalrotia.mylib.databinding.LinkListBinding;
import it.zalrotia.mylib.databinding.LinkListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The multimedia links of a document. An image opens in the image viewer, another web address in
 * the browser.
 */
public class ALink extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkListBinding binding = LinkListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        Document doc = getIntent().getParcelableExtra("document");
        // A missing document or link list becomes an empty list, so neither the adapter nor the
        // click listener sees null.
        final List<Link> links = doc != null && doc.getLink() != null ? doc.getLink() : new ArrayList<>();
        // Resource id 0 is passed because getView inflates the row binding itself instead of
        // letting ArrayAdapter inflate a layout.
        binding.listViewLink.setAdapter(new ArrayAdapter<Link>(this, 0, links) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is rebound instead of being inflated again.
                LinkListItemBinding b = convertView == null
                        ? LinkListItemBinding.inflate(getLayoutInflater(), parent, false)
                        : LinkListItemBinding.bind(convertView);
                Link link = getItem(position);
                b.linkds.setText(Strings.isNotBlank(link.getDs()) ? link.getDs() : link.getUrl());
                if (Strings.isNotBlank(link.getIcon()))
                    Picasso.get().load(link.getIcon()).into(b.imgPic);
                else {
                    // A recycled view may still have a pending load for an earlier row's icon;
                    // cancelling it stops that image from replacing the default icon set next.
                    Picasso.get().cancelRequest(b.imgPic);
                    b.imgPic.setImageResource(android.R.drawable.ic_menu_view);
                }
                return b.getRoot();
            }
        });
        binding.listViewLink.setOnItemClickListener((parent, view, position, id) -> open(links.get(position)));
    }

    private void open(Link link) {
        String url = link.getUrl();
        // startsWith("http") accepts both http and https; the extension checks are case-sensitive,
        // so a URL ending in ".JPG" goes to the browser branch.
        if (url == null || !url.startsWith("http")) {
            Toast.makeText(getApplicationContext(), getString(R.string.nolink), Toast.LENGTH_LONG).show();
        } else if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png")) {
            Intent intent = new Intent(this, ALinkViewImage.class);
            intent.putExtra("titolo", link.getDs());
            intent.putExtra("link", url);
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
