/*
 * Drives BaseObserver with HTTP 500 errors built by error500 and checks two outcomes: a JSON body
 * carrying the not-logged-in errorMsg starts LoginActivity through the application, even for an
 * observer made without a context, and an HTML error page reaches onFailure as a fixed
 * server-error message.
 */
package com.telravex.tempsteward.rxjava;

import android.content.Intent;

import com.telravex.tempsteward.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Server errors as BaseObserver and ErrorHandler turn them into a message or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Wraps the body in a Retrofit 500 response with the given media type; Observable.error emits
     * it on subscribe, so each test can assert right after subscribing.
     */
    private static Observable<Object> error500(String type, String body) {
        return Observable.error(new HttpException(Response.error(500, ResponseBody.create(MediaType.parse(type), body))));
    }

    @Test
    public void loginExpiryOnAnObserverWithoutContextOpensLogin() {
        error500("application/json", "{\"errorMsg\":\"用户未登录\"}").subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverErrorPageGivesServerErrorMessage() {
        // A one-element array lets the anonymous observer hand the message back to the test.
        String[] failure = new String[1];
        error500("text/html", "<html><body>Internal Server Error</body></html>").subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(String message) {
                failure[0] = message;
            }
        });
        assertEquals("服务器异常", failure[0]);
    }
}
