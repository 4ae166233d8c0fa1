/*
 * Declares the HTTP calls of a Retrofit client. Each method maps to a GET or POST whose relative
 * URL is either the fixed pda.do or a caller-supplied {path}, resolved against the Retrofit base
 * URL. Each returns an RxJava Single that emits one parsed response body or an error. Every query
 * and path value is marked encoded, so Retrofit inserts it without percent-encoding. Most calls
 * also take a header map that applies to that request only.
 */
package it.zalrotia.apiClient;

import io.reactivex.Single;

import it.zalrotia.apiClient.responseBodies.GenericResponse;
import it.zalrotia.apiClient.responseBodies.NewsFiglieResponse;
import it.zalrotia.apiClient.responseBodies.NewsResponse;
import it.zalrotia.apiClient.responseBodies.PercorsiResponse;
import it.zalrotia.apiClient.responseBodies.RatingResponse;
import it.zalrotia.apiClient.responseBodies.TappaResponse;
import it.zalrotia.mylib.bean.News;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestServices {

    /**
     * Fetches one News by numeric id. format is forwarded as given, and the configured converter
     * must be able to parse the reply into a News.
     */
    @GET("pda.do")
    Single<News> getNewsDetPDA(
            @HeaderMap Map<String, String> headers,
            @Query(value = "format", encoded = true) String format,
            @Query(value = "id", encoded = true) int idNews);

    /**
     * This is the same News lookup against a caller-chosen endpoint. Because path is encoded, a
     * value containing slashes is kept as several URL segments rather than escaped into one.
     */
    @GET("{path}")
    Single<News> getNewsDetWS(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String us,
            @Query(value = "pw", encoded = true) String pw,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "id", encoded = true) int idNews);

    /**
     * Differs from getNewsDetWS by identifying the caller with the USER, OAUTH_TOKEN and APP_NAME
     * query parameters instead of us and pw.
     */
    @GET("{path}")
    Single<News> getNewsDetWSOAuth(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "USER", encoded = true) String us,
            @Query(value = "OAUTH_TOKEN", encoded = true) String oauth,
            @Query(value = "APP_NAME", encoded = true) String appName,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "id", encoded = true) int idNews);

    /**
     * Identical to getNewsDetWSOAuth except that the token goes in OAUTH2_TOKEN, so choosing
     * between the two changes only that parameter name.
     */
    @GET("{path}")
    Single<News> getNewsDetWSOAuth2(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "USER", encoded = true) String us,
            @Query(value = "OAUTH2_TOKEN", encoded = true) String oauth,
            @Query(value = "APP_NAME", encoded = true) String appName,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "id", encoded = true) int idNews);

    /**
     * parentID is sent under the upper-case query name ID, unlike the lower-case id used by
     * getNewsDetPDA.
     */
    @GET("pda.do")
    Single<NewsFiglieResponse> getNewsFiglie(
            @HeaderMap Map<String, String> headers,
            @Query(value = "format", encoded = true) String format,
            @Query(value = "ID", encoded = true) int parentID);
    
    /**
     * filtraTip and scadute are plain strings, so Retrofit drops a null for either from the URL
     * instead of sending an empty value.
     */
    @GET("pda.do")
    Single<NewsResponse> getNewsScadutePDA(
    		@HeaderMap Map<String, String> headers,
    		@Query(value = "format", encoded = true) String format,
    		@Query(value = "filtraTip", encoded = true) String filtraTip,
    		@Query(value = "scadute", encoded = true) String scadute);
    
    /**
     * Uses GET on pda.do, while getPercorsiWS returns the same PercorsiResponse type through POST.
     * Both carry tipo and s.
     */
    @GET("pda.do")
    Single<PercorsiResponse> getPercorsiPda(
    		@HeaderMap Map<String, String> headers,
    		@Query(value = "format", encoded = true) String format,
    		@Query(value = "s", encoded = true) String sezione,
    		@Query(value = "tipo", encoded = true) String tipo);
    
    /**
     * Declared as POST, but every argument travels in the path or the query string, so the request
     * body is empty.
     */
    @POST(value = "{path}")
    Single<PercorsiResponse> getPercorsiWS(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String us,
            @Query(value = "pw", encoded = true) String pw,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "tipo", encoded = true) String tipo,
            @Query(value = "s", encoded = true) String s);

    /**
     * idItemTappa goes under lower-case id. Because it is a primitive int, it is always present in
     * the URL, even when it is zero.
     */
    @GET("pda.do")
    Single<TappaResponse> getTappaPda(
            @HeaderMap Map<String, String> headers,
            @Query(value = "format", encoded = true) String format,
            @Query(value = "tipo", encoded = true) String tipo,
            @Query(value = "s", encoded = true) String s,
            @Query(value = "id", encoded = true) int idItemTappa);

    /**
     * POST counterpart of getTappaPda that adds ac, us, pw and lc and takes its endpoint from
     * path.
     */
    @POST(value = "{path}")
    Single<TappaResponse> getTappaWS(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String us,
            @Query(value = "pw", encoded = true) String pw,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "tipo", encoded = true) String tipo,
            @Query(value = "s", encoded = true) String s,
            @Query(value = "id", encoded = true) int idItemTappa);

    /**
     * The star count is sent as the rating query parameter with no range check here. Any limit on
     * its value must come from the caller or the server.
     */
    @POST(value = "{path}")
    Single<RatingResponse> sendRating(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String us,
            @Query(value = "pw", encoded = true) String pw,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "s", encoded = true) String specietaoRisorsa,
            @Query(value = "id", encoded = true) int idTappa,
            @Query(value = "rating", encoded = true) int howmanyStar);
    
    /**
     * Carries only identifiers and credentials in the URL and yields a GenericResponse. As with
     * the other POST calls, nothing goes in the body.
     */
    @POST(value = "{path}")
    Single<GenericResponse> registramiQui(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String us,
            @Query(value = "pw", encoded = true) String pw,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "s", encoded = true) String s,
            @Query(value = "id", encoded = true) int id);

    /**
     * Each MultipartBody.Part in listFile becomes one part of the body, while the metadata stays
     * in the query string. This overload takes no header map, and a null idremark or idItemTappa
     * is left out of the URL.
     */
    @Multipart
    @POST(value = "{path}")
    Single<GenericResponse> uploadFile(
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String us,
            @Query(value = "pw", encoded = true) String pw,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "idRemark", encoded = true) Integer idremark,
            @Query(value = "id", encoded = true) Integer idItemTappa,
            @Query(value = "titolo", encoded = true) String title,
            @Query(value = "ds", encoded = true) String description,
            @Part List<MultipartBody.Part> listFile);

    @POST(value = "{path}")
    Single<GenericResponse> uploadFile(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String us,
            @Query(value = "pw", encoded = true) String pw,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "idRemark", encoded = true) Integer idremark,
            @Query(value = "id", encoded = true) Integer idItemTappa,
            @Query(value = "titolo", encoded = true) String titolo,
            @Query(value = "ds", encoded = true) String ds
            );

    /**
     * idRemark is a boxed Integer, so passing null omits the parameter from the request.
     */
    @POST(value = "{path}")
    Single<GenericResponse> deleteRemark(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String user,
            @Query(value = "pw", encoded = true) String password,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "idRemark", encoded = true) Integer idRemark
    );

    /**
     * Because encoded is true, nomeAllegato is inserted unescaped. A name with spaces, ampersands
     * or other reserved characters must be percent-encoded by the caller first.
     */
    @POST(value = "{path}")
    Single<GenericResponse> deleteAllegato(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String user,
            @Query(value = "pw", encoded = true) String password,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "idRemark", encoded = true) Integer idRemark,
            @Query(value = "allegato", encoded = true) String nomeAllegato
    );

    /**
     * Here s is declared before lc. idRemark is a primitive int, so unlike in deleteRemark it can
     * never be omitted.
     */
    @POST(value = "{path}")
    Single<GenericResponse> sendRemarkLike(
            @HeaderMap Map<String, String> headers,
            @Path(value = "path", encoded = true) String path,
            @Query(value = "ac", encoded = true) String ac,
            @Query(value = "us", encoded = true) String user,
            @Query(value = "pw", encoded = true) String password,
            @Query(value = "s", encoded = true) String fontCode,
            @Query(value = "lc", encoded = true) String lc,
            @Query(value = "idRemark", encoded = true) int idRemark
    );
}
