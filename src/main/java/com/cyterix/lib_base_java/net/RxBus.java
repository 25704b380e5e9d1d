package com.cyterix.lib_base_java.net;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events may be posted from any thread; subscribers receive them on the main
 * thread.
 */
public class RxBus {

    private static final RxBus instance = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given type. When owner is a LifecycleOwner (a support Fragment or an
     * AppCompatActivity), the stream completes when the owner is destroyed, so callers need not
     * dispose it themselves. Call on the main thread.
     */
    public <T> Observable<T> toObservable(Object owner, Class<T> type) {
        Observable<T> observable = bus.ofType(type).observeOn(AndroidSchedulers.mainThread());
        if (owner instanceof LifecycleOwner) {
            final PublishSubject<Object> destroyed = PublishSubject.create();
            ((LifecycleOwner) owner).getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        destroyed.onNext(event);
                    }
                }
            });
            observable = observable.takeUntil(destroyed);
        }
        return observable;
    }
}
