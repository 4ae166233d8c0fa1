package it.zalrotia.mylib.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.common.util.concurrent.ListenableFuture;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.FragmentCameraBinding;

import java.io.File;

/**
 * The camera, full screen, for a remark's picture (kind 0) or video (kind 1): the back camera's
 * preview and the button of that kind; the file taken goes back to the remark form as fragment
 * result RESULT (key "uri"). When the camera can't be had (permission refused, no camera) the
 * result carries no file and the form offers its file chooser instead.
 */
public class FCamera extends DialogFragment {

    public static final String RESULT = "camera";

    private FragmentCameraBinding binding;
    private Recording recording;
    private final ActivityResultLauncher<String> permission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted)
                    start();
                else
                    done(null);
            });

    public static FCamera newInstance(int kind) {
        FCamera f = new FCamera();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCameraBinding.inflate(inflater, container, false);
        boolean video = requireArguments().getInt("kind") == 1;
        binding.captureFoto.setVisibility(video ? View.GONE : View.VISIBLE);
        binding.captureVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        binding.captureFoto.setEnabled(false);
        binding.captureVideo.setEnabled(false);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            start();
        else
            permission.launch(Manifest.permission.CAMERA);
        return binding.getRoot();
    }

    /** Binds the preview and the capture of the kind asked to the back camera. */
    private void start() {
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        future.addListener(() -> {
            if (binding == null)
                return;
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.previewCamera.getSurfaceProvider());
                provider.unbindAll();
                if (requireArguments().getInt("kind") == 1) {
                    VideoCapture<Recorder> capture = VideoCapture.withOutput(new Recorder.Builder().build());
                    provider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, capture);
                    binding.captureVideo.setOnClickListener(v -> record(capture));
                    binding.captureVideo.setEnabled(true);
                } else {
                    ImageCapture capture = new ImageCapture.Builder().build();
                    provider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, capture);
                    binding.captureFoto.setOnClickListener(v -> takePicture(capture));
                    binding.captureFoto.setEnabled(true);
                }
                binding.progress.setVisibility(View.GONE);
            } catch (Exception e) {
                // no camera implementation, no back camera, or the camera is busy
                done(null);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    private File file(String ext) {
        return new File(requireContext().getCacheDir(), "remark-" + System.currentTimeMillis() + ext);
    }

    private void takePicture(ImageCapture capture) {
        final File f = file(".jpg");
        binding.progress.setVisibility(View.VISIBLE);
        capture.takePicture(new ImageCapture.OutputFileOptions.Builder(f).build(), ContextCompat.getMainExecutor(requireContext()),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                        done(Uri.fromFile(f));
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException e) {
                        done(null);
                    }
                });
    }

    /** The first tap starts the recording, the second stops it. */
    private void record(VideoCapture<Recorder> capture) {
        if (recording != null) {
            recording.stop();
            return;
        }
        final File f = file(".mp4");
        binding.captureVideo.setActivated(true);
        recording = capture.getOutput().prepareRecording(requireContext(), new FileOutputOptions.Builder(f).build())
                .start(ContextCompat.getMainExecutor(requireContext()), event -> {
                    if (event instanceof VideoRecordEvent.Finalize) {
                        recording = null;
                        done(((VideoRecordEvent.Finalize) event).hasError() ? null : Uri.fromFile(f));
                    }
                });
    }

    private void done(Uri uri) {
        if (!isAdded())
            return;
        if (uri == null)
            Talk.lToast(requireActivity(), R.string.storie_camera_no);
        Bundle result = new Bundle();
        result.putParcelable("uri", uri);
        getParentFragmentManager().setFragmentResult(RESULT, result);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (recording != null)
            recording.close();
        recording = null;
        binding = null;
        super.onDestroyView();
    }
}
