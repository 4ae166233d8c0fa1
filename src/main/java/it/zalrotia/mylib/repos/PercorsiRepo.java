/*
 * Wraps the app's REST client in a repository that runs route, stage, registration, rating and
 * like requests and publishes their results through three LiveData holders. Each call method
 * builds form-urlencoded headers, obtains a Single from the shared REST client, subscribes on the
 * IO scheduler and observes on the Android main thread. The route and stage results go to their
 * own holders, and registration and rating outcomes share one status holder, told apart by a
 * response code. Callers start a request with one of the call methods and observe the matching
 * getter; none of the methods returns a result directly.
 */
package it.zalrotia.mylib.repos;

import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import it.zalrotia.apiClient.RequestBodies.CmsItemRatingRequest;
import it.zalrotia.apiClient.RequestBodies.CmsItemsRequest;
import it.zalrotia.apiClient.RequestBodies.RegistramiRequest;
import it.zalrotia.apiClient.RequestBodies.RemarkLikeRequest;
import it.zalrotia.apiClient.responseBodies.GenericResponse;
import it.zalrotia.apiClient.responseBodies.PercorsiResponse;
import it.zalrotia.apiClient.responseBodies.RatingResponse;
import it.zalrotia.apiClient.responseBodies.TappaResponse;
import it.zalrotia.models.CmsItem;
import it.zalrotia.models.Media;
import it.zalrotia.models.Remark;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance owns all three holders, so every screen observing the same instance sees the latest
 * result of any call made through it.
 */
public class PercorsiRepo {
    /**
     * Holds the latest route list result; null means nothing usable has arrived yet.
     */
    private final MutableLiveData<PercorsiResponse> percorsiResponse;
    /**
     * Holds the latest stage item, with its remarks' attachments already converted to Media
     * objects.
     */
    private final MutableLiveData<CmsItem> tappa;
    /**
     * Shared by registramiQui and both setRating overloads: responseCode 1 marks a registration
     * success, 2 a rating success and -1 a failure of either.
     */
    private final MutableLiveData<GenericResponse> statusResponse;

    public PercorsiRepo(){
        percorsiResponse = new MutableLiveData<>();
        tappa = new MutableLiveData<>();
        statusResponse = new MutableLiveData<>();
    }

    /**
     * Fetches the route list without credentials; on a null request, failure or empty result, the
     * current value is re-emitted or null is set, so observers always receive a callback.
     */
    public void callPercorsiPDA(CmsItemsRequest cmsItemsRequest){
        if (cmsItemsRequest != null) {
            Map<String, String> headers = new HashMap<>();
            // These two headers are built identically in every call method of this repository.
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("charset", "utf-8");
            // No credentials step precedes this call, unlike callPercorsiWS; only format, s and
            // tipo are sent.
            Single<PercorsiResponse> call = MSApplication.getRestClient().getPercorsiPda(headers,
                    cmsItemsRequest.getFormat(),
                    cmsItemsRequest.getS(),
                    cmsItemsRequest.getTipo()
            );
            // Work runs on the IO scheduler and callbacks arrive on the main thread, which is what
            // allows setValue inside the callbacks.
            call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<PercorsiResponse>() {
                        // The Disposable is not kept, so a started request cannot be cancelled
                        // from this repository.
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}
                        @Override
                        public void onSuccess(@NonNull PercorsiResponse response) {
                            Log.d("RETROFIT:","response success");
                            // A null or empty percorsi list is published as null rather than as an
                            // empty response, so observers only need a null check.
                            if (response.getPercorsi() != null && !response.getPercorsi().isEmpty()) {
                                percorsiResponse.postValue(response);
                            }else{
                                percorsiResponse.setValue(null);
                            }
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.d("RETROFIT:","response error");
                            // Re-posting the current value makes observers fire again with the
                            // last good data, so a failed refresh leaves the shown list in place.
                            if (percorsiResponse.getValue() != null) {
                                percorsiResponse.postValue(percorsiResponse.getValue());
                            }else{
                                percorsiResponse.setValue(null);
                            }
                        }
                    });
        }else{
            // This branch runs on the caller's thread, and setValue is only permitted on the main
            // thread, so a null request must be passed from the main thread when no value is held
            // yet.
            if (percorsiResponse.getValue() != null) {
                percorsiResponse.postValue(percorsiResponse.getValue());
            }else{
                percorsiResponse.setValue(null);
            }
        }
    }

    /**
     * Credentialed variant of callPercorsiPDA; unlike that method, a successful response is
     * published as is, even when its list is empty.
     */
    public void callPercorsiWS(CmsItemsRequest cmsItemsRequest){
        if (cmsItemsRequest != null) {
            // Credentials.get receives the request before any of its getters are read for the call
            // below.
            Credentials.get(cmsItemsRequest);
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("charset", "utf-8");
            // The server URL comes from Profile.serverSSLURL() and is passed as the first argument
            // after the headers.
            Single<PercorsiResponse> call = MSApplication.getRestClient().getPercorsiWS(headers,
                    Profile.serverSSLURL(),
                    cmsItemsRequest.getAc(),
                    cmsItemsRequest.getUser(),
                    cmsItemsRequest.getPw(),
                    cmsItemsRequest.getLc(),
                    cmsItemsRequest.getTipo(),
                    cmsItemsRequest.getS());
            call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<PercorsiResponse>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}
                        @Override
                        public void onSuccess(@NonNull PercorsiResponse response) {
                            Log.d("RETROFIT:","response success");
                            // An empty list here still reaches observers as a non-null response.
                            percorsiResponse.postValue(response);
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.d("RETROFIT:","response error");
                            if (percorsiResponse.getValue() != null) {
                                percorsiResponse.postValue(percorsiResponse.getValue());
                            }else{
                                percorsiResponse.setValue(null);
                            }
                        }
                    });
        }else{
            if (percorsiResponse.getValue() != null) {
                percorsiResponse.postValue(percorsiResponse.getValue());
            }else{
                percorsiResponse.setValue(null);
            }
        }
    }

    /**
     * Expects a non-null request, since its getters are read directly; fetches one stage without
     * credentials.
     */
    public void callTappaPDA(CmsItemsRequest cmsItemsRequest){
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        // Unlike the route call, this one also sends the item id, and tipo precedes s in the
        // argument order.
        Single<TappaResponse> call = MSApplication.getRestClient().getTappaPda(headers,
                cmsItemsRequest.getFormat(),
                cmsItemsRequest.getTipo(),
                cmsItemsRequest.getS(),
                cmsItemsRequest.getId()
        );
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TappaResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}
                    @Override
                    public void onSuccess(@NonNull TappaResponse response) {
                        Log.d("RETROFIT:","response success");
                        // Each remark gets its attachment URLs turned into Media objects before
                        // posting, so observers receive a stage whose remarks already carry typed
                        // attachments.
                        if (response.getTappa().getRemarks() != null && response.getTappa().getRemarks().size() > 0) {
                            for(Remark remark : response.getTappa().getRemarks()) {
                                setAllegati(remark);
                            }
                        }
                        // Posted even when there are no remarks; a stage with a null remark list
                        // passes through unchanged.
                        tappa.postValue(response.getTappa());
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("RETROFIT:","response error");
                        // Same fallback as the route calls: keep and re-emit the last stage, or
                        // set null if none.
                        if (tappa.getValue() != null) {
                            tappa.postValue(tappa.getValue());
                        }else{
                            tappa.setValue(null);
                        }
                    }
                });
    }

    /**
     * Credentialed variant of callTappaPDA, with the same remark processing and error fallback.
     */
    public void callTappaWS(CmsItemsRequest cmsItemsRequest){
        // Runs before the getters below are read, as in the other credentialed calls.
        Credentials.get(cmsItemsRequest);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        Single<TappaResponse> call = MSApplication.getRestClient().getTappaWS(headers,
                Profile.serverSSLURL(),
                cmsItemsRequest.getAc(),
                cmsItemsRequest.getUser(),
                cmsItemsRequest.getPw(),
                cmsItemsRequest.getLc(),
                cmsItemsRequest.getTipo(),
                cmsItemsRequest.getS(),
                cmsItemsRequest.getId()
        );
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TappaResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}
                    @Override
                    public void onSuccess(@NonNull TappaResponse response) {
                        Log.d("RETROFIT:","response success");
                        if (response.getTappa().getRemarks() != null && response.getTappa().getRemarks().size() > 0) {
                            for(Remark remark : response.getTappa().getRemarks()) {
                                setAllegati(remark);
                            }
                        }
                        // Posted only after the loop above, so no observer sees remarks whose
                        // attachments are still unconverted.
                        tappa.postValue(response.getTappa());

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("RETROFIT:","response error");
                        if (tappa.getValue() != null) {
                            tappa.postValue(tappa.getValue());
                        }else{
                            tappa.setValue(null);
                        }
                    }
                });

    }

    /**
     * Registers the user for the given item and reports the outcome through statusResponse rather
     * than a return value.
     */
    public void registramiQui(CmsItem cmsItem){
        RegistramiRequest cmsItemsRequest = new RegistramiRequest();
        // The action name and id are set first; Credentials.get then receives the fully built
        // request.
        cmsItemsRequest.setAc("cmsItemsRegistra");
        cmsItemsRequest.setId(cmsItem.getId());
        Credentials.get(cmsItemsRequest);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        Single<GenericResponse> call = MSApplication.getRestClient().registramiQui(  headers,
                Profile.serverSSLURL(),
                cmsItemsRequest.getAc(),
                cmsItemsRequest.getUser(),
                cmsItemsRequest.getPw(),
                cmsItemsRequest.getLc(),
                cmsItemsRequest.getS(),
                cmsItemsRequest.getId()
        );
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GenericResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}
                    @Override
                    public void onSuccess(@NonNull GenericResponse response) {
                        Log.d("RETROFIT:","response success");
                        // Overwrites whatever code the server sent, so observers rely on 1 to
                        // recognise a registration success.
                        response.setResponseCode(1);
                        statusResponse.postValue(response);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("RETROFIT:","response error");
                        // Failures are turned into a fresh response carrying the exception message
                        // in ko and code -1, so observers always get a non-null status.
                        GenericResponse response =  new GenericResponse();
                        response.setKo(e.getMessage());
                        response.setResponseCode(-1);
                        statusResponse.postValue(response);
                    }
                });
    }

    /**
     * Sends the user's vote for a CMS item, reading the vote from the item's infoUte, which must
     * be non-null here.
     */
    public void setRating(CmsItem cmsItem){
        CmsItemRatingRequest cmsItemRatingRequest = new CmsItemRatingRequest();
        cmsItemRatingRequest.setAc("cmsItemsRate");
        cmsItemRatingRequest.setId(cmsItem.getId());
        // A vote of zero or below is sent as 1: a vote of 0 sends 1, and a vote of 4 sends 4.
        cmsItemRatingRequest.setRating(cmsItem.getInfoUte().getVoto() > 0 ?cmsItem.getInfoUte().getVoto() : 1);
        Credentials.get(cmsItemRatingRequest);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        Single<RatingResponse> call = MSApplication.getRestClient().sendRating(  headers,
                Profile.serverSSLURL(),
                cmsItemRatingRequest.getAc(),
                cmsItemRatingRequest.getUser(),
                cmsItemRatingRequest.getPw(),
                cmsItemRatingRequest.getLc(),
                cmsItemRatingRequest.getS(),
                cmsItemRatingRequest.getId(),
                cmsItemRatingRequest.getRating()
        );
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RatingResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}
                    @Override
                    public void onSuccess(@NonNull RatingResponse response) {
                        Log.d("RETROFIT:","response success");
                        // Code 2 separates rating results from registration results, which share
                        // the same holder.
                        response.setResponseCode(2);
                        // The rating returned by the server is copied into info as text, so
                        // observers read it the same way as other status fields; a returned rating
                        // of 3 gives info "3".
                        response.setInfo(String.valueOf(response.getRating()));
                        statusResponse.postValue(response);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("RETROFIT:","response error");
                        // The error path is identical to registramiQui's, so a -1 code does not
                        // reveal which action failed.
                        GenericResponse response =  new GenericResponse();
                        response.setKo(e.getMessage());
                        response.setResponseCode(-1);
                        statusResponse.postValue(response);
                    }
                });
    }
    /**
     * News overload of setRating; it uses the "newsRate" action and otherwise follows the same
     * request and status path.
     */
    public void setRating(News news){
        CmsItemRatingRequest cmsItemRatingRequest = new CmsItemRatingRequest();
        cmsItemRatingRequest.setAc("newsRate");
        cmsItemRatingRequest.setId(news.getId());
        // Here a missing infoUte is allowed and is treated like a non-positive vote, so the rating
        // sent becomes 1.
        cmsItemRatingRequest.setRating(news.getInfoUte() != null && news.getInfoUte().getVoto() > 0 ? news.getInfoUte().getVoto() : 1);
        Credentials.get(cmsItemRatingRequest);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        Single<RatingResponse> call = MSApplication.getRestClient().sendRating(  headers,
                Profile.serverSSLURL(),
                cmsItemRatingRequest.getAc(),
                cmsItemRatingRequest.getUser(),
                cmsItemRatingRequest.getPw(),
                cmsItemRatingRequest.getLc(),
                cmsItemRatingRequest.getS(),
                cmsItemRatingRequest.getId(),
                cmsItemRatingRequest.getRating()
        );
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RatingResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}
                    @Override
                    public void onSuccess(@NonNull RatingResponse response) {
                        Log.d("RETROFIT:","response success");
                        response.setResponseCode(2);
                        response.setInfo(String.valueOf(response.getRating()));
                        statusResponse.postValue(response);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("RETROFIT:","response error");
                        GenericResponse response =  new GenericResponse();
                        response.setKo(e.getMessage());
                        response.setResponseCode(-1);
                        statusResponse.postValue(response);
                    }
                });
    }

    /**
     * Converts a remark's attachment URL strings into Media objects tagged with the remark id and
     * a file type code, leaving the remark untouched when it has no attachments.
     */
    private void setAllegati(Remark remarkLoaded){
        if (remarkLoaded.getAllegati() != null && remarkLoaded.getAllegati().size() > 0) {
            List<Media> media = new ArrayList<>();
            for(String all: remarkLoaded.getAllegati()) {
                Media allegato = new Media();
                allegato.setUrl(all);
                allegato.setRemarkId(remarkLoaded.getId());
                // The extension comes from the URL, so ".../foto.jpg" gives "jpg", which the
                // platform map resolves to "image/jpeg", and the type code becomes 0.
                String extension = MimeTypeMap.getFileExtensionFromUrl(all);
                String mimetype = "" ;
                if (extension != null) {
                    // The lookup runs only when an extension was found; otherwise mimetype stays
                    // the empty string set above.
                    mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
                // unknown extensions have no mime type
                if (mimetype == null) {
                    // Normalising to empty keeps the contains checks below free of null, and such
                    // URLs end up as type 3.
                    mimetype = "";
                }
                // Checked with contains on the whole MIME string, in the order image (0), video
                // (1), audio (2); anything else, such as "application/pdf", becomes 3.
                if (mimetype.contains("image")) {
                    allegato.setTypeFile(0);
                } else if (mimetype.contains("video")) {
                    allegato.setTypeFile(1);
                } else if (mimetype.contains("audio")) {
                    allegato.setTypeFile(2);
                } else {
                    allegato.setTypeFile(3);
                }
                media.add(allegato);
            }
            // The Media list replaces any previous allegatiObjs, keeping one Media per URL in the
            // original order.
            remarkLoaded.setAllegatiObjs(media);
        }
    }

    /**
     * Sends a like for a remark; the result is only logged and nothing is posted to any holder, so
     * callers get no feedback.
     */
    public void sendLike(Remark remark){
        RemarkLikeRequest loginRequest = new RemarkLikeRequest();
        loginRequest.setAc("remarkLike");
        // The section is fixed to "REMARK" for this action.
        loginRequest.setS("REMARK");
        loginRequest.setId(remark.getId());
        Credentials.get(loginRequest);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        // Here s is passed before lc, the reverse of the order used by the other calls in this
        // repository.
        Single<GenericResponse> call = MSApplication.getRestClient().sendRemarkLike(  headers,
                Profile.serverSSLURL(),
                loginRequest.getAc(),
                loginRequest.getUser(),
                loginRequest.getPw(),
                loginRequest.getS(),
                loginRequest.getLc(),
                loginRequest.getId()
        );
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GenericResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}
                    @Override
                    public void onSuccess(@NonNull GenericResponse response) {
                        Log.d("RETROFIT:","response success");

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("RETROFIT:","response error");
                    }
                });
    }
    /**
     * Exposed as read-only LiveData, so only this repository can change the status.
     */
    public LiveData<GenericResponse> getCallStatus() {
        return statusResponse;
    }
    /**
     * Observers receive null, the last good response or a new one, as described in the route call
     * methods.
     */
    public LiveData<PercorsiResponse> getPercorsi() {
        return percorsiResponse;
    }
    /**
     * Emits the stage loaded by either tappa call, or null when none has loaded yet.
     */
    public LiveData<CmsItem> getTappa() {
        return tappa;
    }
}
