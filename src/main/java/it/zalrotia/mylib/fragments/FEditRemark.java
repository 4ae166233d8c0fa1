/*
 * Builds and sends the user's new remark, with its attachments kept in the media list until the
 * send. onCreateView reads the section's attachment rules into config and wires the three kind
 * boxes to pick. pick records the kind, then opens either the camera dialog or the system content
 * picker. Both paths end in picked, which measures the file and checks it against config before
 * adding it. send reads every attached file again, builds either a form-encoded call or a
 * multipart call, and runs it on an io thread; sent handles the outcome on the main thread. The
 * kind field carries the chosen kind from pick to the result handlers.
 */
package it.zalrotia.mylib.fragments;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import it.zalrotia.apiClient.RequestBodies.SSLRequest;
import it.zalrotia.apiClient.RestServices;
import it.zalrotia.apiClient.responseBodies.GenericResponse;
import it.zalrotia.models.CmsItem;
import it.zalrotia.models.Media;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.MediaAdapter;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.FragmentEditRemarkBinding;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The user's new remark on a stop (section CMSITEM, "cmsItemsRemark") or a news (NEWS,
 * "newsRemark"): title, text and the attachments that configurations.remarkMedia allows (how many,
 * of which types, how large in MB; a picture or a video from the camera, FCamera, when the device has
 * one, else from the file chooser), sent with RestServices.uploadFile. On success the fragment
 * result RESULT is set, and with "pop" the fragment closes.
 */
public class FEditRemark extends Fragment {

    /**
     * Key of the fragment result set on the parent fragment manager, with an empty bundle, only
     * after a successful send.
     */
    public static final String RESULT = "remark";
    private static final String[] KINDS = {"image", "video", "audio"};

    private FragmentEditRemarkBinding binding;
    /**
     * Attachments chosen so far. The MediaAdapter is given this same list, so every add or remove
     * has to be followed by refresh to redraw it.
     */
    private final ArrayList<Media> media = new ArrayList<>();
    /**
     * Attachment rules of the current section. It is null when the profile lookup throws, and then
     * no attachment controls are shown.
     */
    private it.zalrotia.models.configurationModels.CmsItem config;
    /**
     * Index into KINDS of the last box tapped. pick sets it, and picked and the camera result
     * listener read it.
     */
    private int kind;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. The chosen uri goes to picked, which returns at once on
     * null, as when the user cancels.
     */
    private final ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::picked);

    /**
     * Only the section "NEWS" selects the news rules and the "newsRemark" action; any other value,
     * null included, means a stop. item may be null, which hides the stop card.
     */
    public static FEditRemark newInstance(String section, int id, CmsItem item, boolean pop) {
        FEditRemark f = new FEditRemark();
        Bundle args = new Bundle();
        args.putString("s", section);
        args.putInt("id", id);
        args.putParcelable("item", item);
        args.putBoolean("pop", pop);
        f.setArguments(args);
        return f;
    }

    private boolean news() {
        return "NEWS".equals(requireArguments().getString("s"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditRemarkBinding.inflate(inflater, container, false);
        // A null item hides the whole stop card; otherwise the card shows image, title and text
        // but not the distance or the visited check.
        CmsItem item = requireArguments().getParcelable("item");
        if (item != null) {
            Picasso.get().load(item.getImgUrl()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(binding.layoutTappa.tappaFoto);
            binding.layoutTappa.tappaTitle.setText(item.getTitolo());
            binding.layoutTappa.tappaDescr.setText(item.getDs());
            binding.layoutTappa.tappaDist.setVisibility(View.GONE);
            binding.layoutTappa.visitatoCheck.setVisibility(View.GONE);
        } else {
            binding.layoutTappa.getRoot().setVisibility(View.GONE);
        }
        binding.titoloRecensione.setText(R.string.remark_tuo);
        // Shows the stored display name, falling back to the login username when none is stored.
        binding.nomeUtente.setText(Profile.getSession().getString("user_name_displayed", Credentials.getUsername()));
        // The remark's date is always today, formatted as day/month/year.
        binding.data.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
        binding.likeContainer.setVisibility(View.GONE);
        binding.progressLayout.getRoot().setVisibility(View.GONE);

        // The profile lookup may throw; that case is handled the same as having no rules.
        try {
            config = news() ? Profile.getNewsConfigItem() : Profile.getCmsConfigItem();
        } catch (RuntimeException e) {
            config = null;
        }
        CheckBox[] boxes = {binding.foto, binding.video, binding.audio};
        // Attachments are offered only with rules whose maximum is above zero. A maximum of 0
        // hides both hint texts, the list and all three boxes.
        boolean attach = config != null && config.getMaxAllegati() > 0;
        for (View v : new View[]{binding.commento, binding.commento2, binding.recViewMediaAdded})
            v.setVisibility(attach ? View.VISIBLE : View.GONE);
        for (int i = 0; i < boxes.length; i++) {
            // Copy of i for the lambda, since the loop variable is not effectively final.
            final int k = i;
            // A box is shown only when its KINDS name is among the permitted types, so a section
            // that allows only "image" shows just the picture box.
            boolean allowed = attach && config.getTipiFilePermessi() != null && config.getTipiFilePermessi().contains(KINDS[i]);
            boxes[i].setVisibility(allowed ? View.VISIBLE : View.GONE);
            boxes[i].setOnClickListener(v -> pick(k));
        }
        if (attach) {
            binding.commento.setText(R.string.remark_allegati);
            // The limits text shows the attachment count and the image size only, even when video
            // or audio are allowed.
            binding.commento2.setText(getString(R.string.remark_limiti, config.getMaxAllegati(), config.getImgSizeMax()));
        }
        binding.recViewMediaAdded.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // tapping a picked file takes it off again
        binding.recViewMediaAdded.setAdapter(new MediaAdapter(media, (list, pos) -> {
            // pos is the tapped row. refresh then unchecks a box whose last file of that kind is
            // gone.
            media.remove(pos);
            refresh();
        }));
        // send checks the text before anything is sent.
        binding.sendRemark.setOnClickListener(v -> send());
        // the camera's file, or without one the file chooser
        getChildFragmentManager().setFragmentResultListener(FCamera.RESULT, getViewLifecycleOwner(), (key, result) -> {
            // The camera dialog's result carries "uri". Without one, the chooser opens with the
            // filter of the kind stored in kind.
            Uri uri = result.getParcelable("uri");
            if (uri != null)
                picked(uri);
            else
                picker.launch(KINDS[kind] + "/*");
        });
        return binding.getRoot();
    }

    /** The boxes show which kinds are attached; tapping one picks a file of that kind. */
    private void refresh() {
        // Box i is checked when any attached file has type code i. For example, types [0, 0, 2]
        // check picture and audio and uncheck video.
        CheckBox[] boxes = {binding.foto, binding.video, binding.audio};
        for (int i = 0; i < boxes.length; i++) {
            boolean has = false;
            for (Media m : media)
                has |= m.getTypeFile() == i;
            boxes[i].setChecked(has);
        }
        binding.recViewMediaAdded.getAdapter().notifyDataSetChanged();
    }

    private void pick(int k) {
        // Tapping a checkbox toggles it by itself; refreshing first puts its checked state back to
        // whether that kind is really attached.
        refresh();
        // Boxes are visible only when config is non-null, so config is set here. With a maximum of
        // 3 and three files attached, the toast appears and nothing opens.
        if (media.size() >= config.getMaxAllegati()) {
            Talk.lToast(requireActivity(), R.string.remark_troppi, config.getMaxAllegati());
            return;
        }
        // Stored before launching so that whichever result arrives is filed under this kind.
        kind = k;
        // a picture or a video is taken with the camera when the device has one
        if (k < 2 && requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
            FCamera.newInstance(k).show(getChildFragmentManager(), FCamera.RESULT);
        else
            picker.launch(KINDS[k] + "/*");
    }

    /**
     * Common end of the camera path and the chooser path.
     */
    private void picked(Uri uri) {
        if (uri == null)
            return;
        Media m = new Media();
        m.setUri(uri);
        m.setTypeFile(kind);
        // The last path segment is the fallback name. It is replaced below when the resolver
        // reports a display name.
        m.setName(uri.getLastPathSegment());
        try (Cursor c = requireContext().getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0)
                m.setName(c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        } catch (RuntimeException e) {
            // a file address has no columns: the name stays the last segment
        }
        // The whole file is read into memory just to learn its size. read has already shown an
        // error toast when it returns null.
        byte[] bytes = read(uri);
        if (bytes == null)
            return;
        m.setSize(bytes.length);
        // The limit in MB is taken from the rules for the stored kind; a value of 0 or less means
        // no limit.
        int maxMb = kind == 0 ? config.getImgSizeMax() : kind == 1 ? config.getVideoSizeMax() : config.getAudioSizeMax();
        // The multiplication is done in long. For example, 5 MB gives 5 × 1024 × 1024 = 5,242,880
        // bytes, so a 6,000,000-byte picture is refused with the limit in the toast.
        if (maxMb > 0 && m.getSize() > maxMb * 1024L * 1024L) {
            Talk.lToast(requireActivity(), R.string.remark_grande, maxMb);
            return;
        }
        media.add(m);
        refresh();
    }

    /**
     * Returns the full content, or null after an error toast on any I/O or runtime failure. Both
     * picked and send depend on that null.
     */
    private byte[] read(Uri uri) {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        } catch (IOException | RuntimeException e) {
            Talk.lToast(requireActivity(), R.string.genericError);
            return null;
        }
    }

    private void send() {
        // The title may be empty; only the text is required.
        String titolo = String.valueOf(binding.titoloLayout.getText()).trim();
        String ds = String.valueOf(binding.commentoLayout.getText()).trim();
        // Clears the error from an earlier attempt before checking again.
        binding.commentoField.setError(null);
        if (ds.isEmpty()) {
            binding.commentoField.setError(getString(R.string.comment_add_missing_body));
            return;
        }
        SSLRequest req = new SSLRequest();
        req.setAc(news() ? "newsRemark" : "cmsItemsRemark");
        // The action, user, password and lc sent below are all read back from req after
        // Credentials.get has been given it.
        Credentials.get(req);
        // 0 when the arguments carry no id.
        Integer id = requireArguments().getInt("id");
        RestServices rest = MSApplication.getRestClient();
        Single<GenericResponse> call;
        // With no attachments, the overload that takes explicit form-encoded headers is used;
        // otherwise the multipart overload is used.
        if (media.isEmpty()) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("charset", "utf-8");
            call = rest.uploadFile(headers, Profile.serverSSLURL(), req.getAc(), req.getUser(), req.getPw(), req.getLc(), null, id, titolo, ds);
        } else {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (Media m : media) {
                // Files are read again at send time. If any read fails, the send stops before the
                // progress is shown or a call is made.
                byte[] bytes = read(m.getUri());
                if (bytes == null)
                    return;
                // Every file becomes a part named "allegato", carrying its display name and the
                // type chosen by type().
                parts.add(MultipartBody.Part.createFormData("allegato", m.getName(), RequestBody.create(MediaType.parse(type(m)), bytes)));
            }
            call = rest.uploadFile(Profile.serverSSLURL(), req.getAc(), req.getUser(), req.getPw(), req.getLc(), null, id, titolo, ds, parts);
        }
        // For example, the progress text reads "a.jpg, b.mp3"; with no attachments it is empty.
        List<String> names = new ArrayList<>();
        for (Media m : media)
            names.add(m.getName());
        binding.progressLayout.titleText.setText(R.string.remark_invio);
        binding.progressLayout.fileName.setText(String.join(", ", names));
        binding.progressLayout.loadingPerc.setVisibility(View.GONE);
        binding.progressLayout.getRoot().setVisibility(View.VISIBLE);
        // Re-enabled only by sent, so a second tap cannot start another upload while one is
        // running.
        binding.sendRemark.setEnabled(false);
        // The request runs on an io thread and its outcome is delivered on the main thread,
        // because sent touches views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GenericResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull GenericResponse r) {
                        // Success requires both ko and KO_UPLOAD to be null. The server's info
                        // text, when present, is shown in either case.
                        sent(r.getKo() == null && r.getKO_UPLOAD() == null, r.getInfo());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any transport error counts as a failure without info, so the generic
                        // connection message is shown.
                        sent(false, null);
                    }
                });
    }

    private void sent(boolean ok, String info) {
        // The call can finish after onDestroyView has cleared binding, or after the fragment is
        // detached; then nothing is shown.
        if (binding == null || !isAdded())
            return;
        binding.progressLayout.getRoot().setVisibility(View.GONE);
        binding.sendRemark.setEnabled(true);
        if (!ok) {
            // On failure the form stays filled so the user can try again.
            Talk.alert(requireActivity(), info != null ? info : getString(R.string.connectionError));
            return;
        }
        Talk.lToast(requireActivity(), info != null ? info : getString(R.string.remark_inviato));
        // The parent hears about the success before any pop, and only when pop was requested is
        // the fragment closed.
        getParentFragmentManager().setFragmentResult(RESULT, new Bundle());
        if (requireArguments().getBoolean("pop"))
            getParentFragmentManager().popBackStack();
    }

    /** The file's type: from the resolver, else from its name, else the kind picked. */
    private String type(Media m) {
        String t = requireContext().getContentResolver().getType(m.getUri());
        // The name's extension is looked up when the resolver does not know the type; for example
        // "clip.mp4" gives "video/mp4".
        if (t == null && m.getName() != null)
            t = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(m.getName()));
        return t != null ? t : KINDS[m.getTypeFile()] + "/*";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late sent can tell that the view is gone.
        binding = null;
    }
}
