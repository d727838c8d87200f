/*
 * Turns failures of Retrofit RxJava calls into ApiError values with a title, message and status
 * code for display. handleError is an onErrorResumeNext function for transport and HTTP errors,
 * and throwIfError checks bodies that arrived with success false; BaseRemoteRepository applies
 * both. Generic errors take their title and text from the application's string resources, while
 * server errors take them from the parsed error body.
 */
package ru.talneren.superdom.data.http.base;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;

public class ApiErrorHandler {

    /**
     * A 401 response logs the user out instead of becoming an ApiError.
     */
    private static final int CODE_UNAUTHORIZED = 401;

    private final MyApplication mBaseApplication;
    private final Retrofit mRetrofit;

    public ApiErrorHandler(MyApplication baseApplication, Retrofit retrofit) {
        mBaseApplication = baseApplication;
        mRetrofit = retrofit;
    }

    /**
     * Метод-обработчик ошибок от запросов
     * <p>
     * Если произошла ошибка:
     * - ошибка подключения или сокет тамайаут -> {@link ApiError}
     * - 401 статус код -> выход из аккаунта, возвращается исходная ошибка
     * - другая хттп ошибка -> {@link ApiError}
     * - любая другая ошибка -> {@link ApiError}
     *
     * @return Обрабатываем и возвращаем кастомную ошибку
     */
    public  <T extends BaseMainResponse> Function<Throwable, SingleSource<T>> handleError() {
        return throwable -> {
            // IOException covers failed connections and timeouts, where no status exists, so the
            // code is 0.
            if (throwable instanceof IOException) {
                return Single
                        .error(getInternetError(throwable, 0));
            } else if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response<?> response = httpException.response();
                // The original HttpException is passed on unchanged, so subscribers get no
                // ApiError for a 401, and the logout has already run by then.
                if (response.code() == CODE_UNAUTHORIZED) {
                    mBaseApplication.logOut();
                    return Single.error(throwable);
                } else {
                    try {
                        // The error body is parsed with Retrofit's own converter into
                        // BaseMainResponse, so the server's userTitle and first user message
                        // become the ApiError text with the real status code: a 500 reply titled T
                        // gives ApiError(T, first message, exception, 500). If parsing throws, the
                        // generic resource text is used with the same code.
                        Converter<ResponseBody, BaseMainResponse> responseConverter = mRetrofit.responseBodyConverter(BaseMainResponse.class, new Annotation[0]);
                        BaseMainResponse baseMainResponse = responseConverter.convert(response.errorBody());
                        return Single.error(getHttpError(baseMainResponse, throwable, response.code()));
                    } catch (Exception e) {
                        return Single.error(getHttpError(throwable, response.code()));
                    }
                }
            } else {
                // Any other throwable gets the generic text and code 0.
                return Single.error(getError(throwable, 0));
            }
        };
    }

    /**
     * Метод проверки ответа на предмет ошибки
     * <p>
     * В случае неудачного запроса делаем {@link ApiError}
     * с информацией об ошибке
     *
     * @throws ApiError - в случае, если был совершен запрос, но получен неуспешный ответ
     */
    public void throwIfError(BaseMainResponse response) throws ApiError {
        Log.i("sldjgs", "1");
        // A null body passes; a body with success false throws with code 0 and no cause, since the
        // HTTP call itself succeeded.
        if (response != null && response.hasError()) {
            throw getHttpError(response, null, 0);
        }
    }

    private ApiError getInternetError(Throwable e, int code) {
        Log.i("sldjgs", "2");
        return new ApiError(mBaseApplication.getString(R.string.error_title),
                            mBaseApplication.getString(R.string.internet_error),
                            e,
                            code);
    }

    private ApiError getHttpError(Throwable e, int code) {
        Log.i("sldjgs", "3");
        return new ApiError(mBaseApplication.getString(R.string.error_title),
                            mBaseApplication.getString(R.string.internet_error),
                            e,
                            code);
    }

    private ApiError getError(Throwable e, int code) {
        Log.i("sldjgs", "4");
        return new ApiError(mBaseApplication.getString(R.string.error_title),
                            mBaseApplication.getString(R.string.internet_error),
                            e,
                            code);
    }

    private ApiError getHttpError(BaseMainResponse response, Throwable cause, int code) {
        return new ApiError(response.getErrorTitle(), response.getErrorMessage(), cause, code);
    }
}
