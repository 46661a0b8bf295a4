/*
 * Base presenter that holds its view and builds Retrofit services. It runs requests on the IO
 * scheduler and delivers results on the main thread. Every request joins one CompositeDisposable,
 * which detachView clears.
 */
package cl.dorvoria.jy.base;

import com.api.BaseBean;

import cl.dorvoria.jy.http.RetrofitClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：持有页面，发起请求，页面销毁时取消未完成的请求
 */
public abstract class BasePresenter<V extends IView> {
    private V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear disposes the pending requests but keeps the container usable, so the presenter can
        // be attached again.
        disposables.clear();
    }

    public V getView() {
        // Returns null after detachView.
        return view;
    }

    public <S> S create(Class<S> service) {
        return RetrofitClient.newInstance().getRetrofit().create(service);
    }

    public <T> void addSubscribe(Observable<BaseBean<T>> observable, BaseObserver<T> observer) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
