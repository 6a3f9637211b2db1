/*
 * A JUnit rule that swaps the io scheduler for trampoline before each test and resets every RxJava
 * plugin hook after it.
 */
package com.elsadex.airdefender;

import org.junit.rules.ExternalResource;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Runs the program's io work on the thread that asks for it, so a request is answered when its call returns. */
public class RequestsRunWhereTheyAreMade extends ExternalResource {
    @Override
    protected void before() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
    }
}
