// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): a working replacement that hands the asking
// on to Android (ContextCompat.checkSelfPermission, then Fragment.requestPermissions through a headless
// fragment) and emits the answers as rxjava2 Observables. A permission already granted is answered at once.
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final RxPermissionsFragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        mFragment = fragment;
    }

    /** One answer: whether all the permissions are granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** One answer for each permission; Android is asked when the Observable is subscribed to. */
    public Observable<Permission> requestEach(final String... permissions) {
        // With no permissions this Observable completes without emitting, unlike the library,
        // which throws IllegalArgumentException; request, however, still fails through buffer(0).
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<ObservableSource<Permission>> answers = new ArrayList<>(permissions.length);
                List<String> unrequested = new ArrayList<>();
                for (String permission : permissions) {
                    // Unlike the library, this stub does not also answer a permission revoked by
                    // policy as denied at once; only a granted check is made here.
                    if (mFragment.isGranted(permission)) {
                        answers.add(Observable.just(new Permission(permission, true, false)));
                        continue;
                    }
                    PublishSubject<Permission> subject = mFragment.getSubjectByPermission(permission);
                    if (subject == null) {
                        unrequested.add(permission);
                        subject = PublishSubject.create();
                        mFragment.setSubjectForPermission(permission, subject);
                    }
                    answers.add(subject);
                }
                if (!unrequested.isEmpty()) {
                    mFragment.requestPermissions(unrequested.toArray(new String[0]));
                }
                return Observable.concat(answers);
            }
        });
    }
}
