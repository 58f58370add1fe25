// Stand-in for RxErrorHandler's retry rule (not served on Maven Central): resubscribes up to `retries` times, `delaySeconds` apart.
package me.jessyan.rxerrorhandler.handler;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int retries;
    private final int delaySeconds;

    public RetryWithDelay(int retries, int delaySeconds) {
        this.retries = retries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        final int[] count = {0};
        return errors.flatMap(t -> ++count[0] <= retries
                ? Observable.timer(delaySeconds, TimeUnit.SECONDS)
                : Observable.<Long>error(t));
    }
}
