/*
 * Each call to getNewsScadute creates its own LiveData and starts its own request. The request
 * runs on the io scheduler, and its answer is delivered on the main thread. Every request's
 * Disposable goes into one shared CompositeDisposable. When the ViewModel is cleared, onCleared
 * stops any request still running. A caller should observe the returned LiveData once rather than
 * call again, because each call sends another request.
 */
package it.zalrotia.mylib.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import it.zalrotia.apiClient.responseBodies.NewsResponse;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.News;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * News for the news list that the cache does not hold: the expired news of some categories.
 */
public class NewsVM extends ViewModel {

    /**
     * Collects the subscriptions of all the requests started here, so they can be stopped
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Expired news of the given comma-separated categories (pda.do?format=news&filtraTip=..&scadute=s).
     * The LiveData gets null when the call fails.
     */
    public LiveData<List<News>> getNewsScadute(String filtraTip) {
        final MutableLiveData<List<News>> newsScadute = new MutableLiveData<>();
        Map<String, String> headers = new HashMap<>();
        // The request is sent as form-encoded data.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        // observeOn on the main thread is what allows the callbacks below to use setValue, which
        // must run on the main thread.
        MSApplication.getRestClient().getNewsScadutePDA(headers, "news", filtraTip, "s")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NewsResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeping d means onCleared can dispose a request that has not answered
                        // yet.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull NewsResponse response) {
                        newsScadute.setValue(response.getNews());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // null, rather than an empty list, tells observers that the request
                        // failed.
                        newsScadute.setValue(null);
                    }
                });
        return newsScadute;
    }

    @Override
    protected void onCleared() {
        // clear disposes the running requests, so no callback sets a value after the ViewModel is
        // gone. Unlike dispose, clear leaves the container usable.
        disposables.clear();
    }
}
