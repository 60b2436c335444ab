// Stand-in for RxBinding's RxRecyclerView (com.jakewharton.rxbinding.support.v7.widget), rebuilt
// for the androidx RecyclerView: the served artifact only takes the old support class. Not the
// library: scroll events of a RecyclerView as an RxJava 1 Observable.
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class RxRecyclerView {
    private RxRecyclerView() {
    }

    /**
     * Emits an event each time the view scrolls. Subscribe on the main thread; unsubscribing
     * removes the scroll listener again.
     */
    public static Observable<RecyclerViewScrollEvent> scrollEvents(final RecyclerView view) {
        if (view == null) throw new NullPointerException("view == null");
        return Observable.unsafeCreate(new Observable.OnSubscribe<RecyclerViewScrollEvent>() {
            @Override
            public void call(final Subscriber<? super RecyclerViewScrollEvent> subscriber) {
                MainThreadSubscription.verifyMainThread();
                final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(RecyclerViewScrollEvent.create(recyclerView, dx, dy));
                        }
                    }
                };
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        view.removeOnScrollListener(listener);
                    }
                });
                view.addOnScrollListener(listener);
            }
        });
    }
}
