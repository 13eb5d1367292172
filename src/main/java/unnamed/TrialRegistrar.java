/*
 * Runs a coroutine body that POSTs a trial request body to a policy-checked endpoint and turns the
 * exchange into a Success, HttpError or Failure value. invoke builds a fresh instance through
 * create, and invokeSuspend then does the blocking work on that instance. A CancelToken is tied
 * both to each OkHttp call and to a completion handler on the scope's job, so cancellation can
 * surface either as a CancellationException or as an IOException from the aborted call. Up to two
 * 307/308 redirects are followed, and response bodies are capped at the context's byte limit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLException;

/**
 * Three coroutine bodies share this class: state 0 tracks new playback sessions, state 1 may
 * switch the TV tabs to live TV, and state 2 posts the trial request and returns its outcome.
 * States 0 and 1 wait in pending/unnamed/TrialRegistrarCases.java; this build has state 2.
 */
public final class TrialRegistrar extends SuspendLambda2 implements SuspendFunction2 {
    // Selects which of the merged coroutine bodies runs.
    public final byte state;
    /**
     * Set by create to the value passed in; invokeSuspend casts it to the CoroutineScope whose
     * context is checked for cancellation.
     */
    public Object subject;
    /**
     * Holds the TrialContext that supplies the size limit, URL policy and HTTP client.
     */
    public final Object primary;
    /**
     * Holds the request body string, which is re-sent unchanged on every redirected attempt.
     */
    public final Object secondary;

    /**
     * The arity 2 given to super matches the two arguments of invoke, and state is always 2 for
     * this constructor.
     */
    public TrialRegistrar(TrialContext trialContext, String requestBody, ResultSink continuation) {
        super(2, continuation);
        this.state = (byte) 2;
        this.primary = trialContext;
        this.secondary = requestBody;
    }

    /**
     * Never runs the receiver itself: a new instance is made with the scope as its subject, so
     * concurrent invocations do not share subject.
     */
    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        byte currentState = this.state;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        ResultSink continuation = (ResultSink) continuationArg;
        switch (currentState) {
            default:
                return ((TrialRegistrar) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final ResultSink create(ResultSink continuation, Object value) {
        byte currentState = this.state;
        Object second = this.secondary;
        Object first = this.primary;
        switch (currentState) {
            default:
                TrialRegistrar trialRegistrar = new TrialRegistrar((TrialContext) first, (String) second, continuation);
                // subject is assigned after construction because the constructor has no parameter
                // for it.
                trialRegistrar.subject = value;
                return trialRegistrar;
        }
    }

    /**
     * Returns the outcome object directly rather than suspending, so the whole request runs on the
     * calling thread.
     */
    @Override
    public final Object invokeSuspend(Object previousResult) {
        try {
            byte currentState = this.state;
            Unit unit = Unit.INSTANCE;
            Object second = this.secondary;
            Object first = this.primary;
            switch (currentState) {
                default:
                    CoroutineScope coroutineScope = (CoroutineScope) this.subject;
                    ResultChecks.throwOnFailure(previousResult);
                    TrialContext trialContext = (TrialContext) first;
                    // A short caps the limit at 32767 bytes; when OkHttp reports an unknown length
                    // as -1, the early check below passes and only the streaming loop enforces the
                    // cap.
                    short maxBytes = trialContext.maxResponseBytes;
                    UrlPolicy urlPolicy = (UrlPolicy) trialContext.clientProvider.compute();
                    urlPolicy.getClass();
                    // The resolved address is trimmed before parsing; HttpUrl.get throws
                    // IllegalArgumentException on malformed input, which is swallowed so a bad
                    // address becomes a null URL.
                    String endpoint = TextUtil.trim(OutsideHosts.resolve("https://sampletv.example/api/trial")).toString();
                    endpoint.getClass();
                    HttpUrl endpointUrl = null;
                    try {
                        endpointUrl = HttpUrl.get(endpoint);
                    } catch (IllegalArgumentException ignored) {
                    }
                    if (endpointUrl == null) {
                        return new Failure("bad_url");
                    }
                    // An unparsable URL and a URL the policy rejects yield the same "bad_url"
                    // failure.
                    if (!urlPolicy.allows(endpointUrl)) {
                        return new Failure("bad_url");
                    }
                    CancelToken cancelToken = new CancelToken();
                    Job refreshJob = (Job) coroutineScope.getCoroutineContext().get(CommonUtils3.TypeTwenty);
                    // The handle is disposed on every exit path below, whether normal, failing or
                    // cancelled, so the handler does not outlive this request.
                    DisposableHandle invokeOnCompletion = refreshJob != null ? refreshJob.invokeOnCompletion(new TaggedLambda(cancelToken, (byte) 27)) : null;
                    Object outcome;
                    int i = 0;
                    try {
                        while (true) {
                            if (i > 2) {
                                outcome = new Failure("redirects");
                                break;
                            }
                            // Throws CancellationException before each attempt if the job is no
                            // longer active, so no new call starts after cancellation.
                            JobKt.ensureActive(coroutineScope.getCoroutineContext());
                            Request.Builder channelRepository3 = new Request.Builder();
                            channelRepository3.url(endpointUrl);
                            channelRepository3.addHeader("User-Agent", "SampleTv/1.0 (Android TV)");
                            // The request is rebuilt on every pass so a redirected URL takes
                            // effect; keeping POST and the body matches 307 and 308, which by HTTP
                            // rules preserve method and body.
                            channelRepository3.method("POST", RequestBody.create((String) second, TrialContext.MEDIA_TYPE));
                            Request genreImporter = channelRepository3.build();
                            OkHttpClient networkClient = (OkHttpClient) trialContext.clientState.getValue();
                            networkClient.getClass();
                            Call callContext = networkClient.newCall(genreImporter);
                            // Ties the current call to the token so a later cancellation can reach
                            // this call while execute blocks.
                            cancelToken.attach(callContext);
                            WebResponse httpResponse = new WebResponse(callContext.execute());
                            Object responseOutcome = null;
                            boolean followRedirect = false;
                            try {
                                int code = httpResponse.code;
                                if (code == 307 || code == 308) {
                                    // Follows at most two redirects, and only to URLs the policy allows.
                                    if (i >= 2) {
                                        responseOutcome = new Failure("redirects");
                                    } else {
                                        String location = httpResponse.headers.get("Location");
                                        String trimmedLocation = location != null ? TextUtil.trim(location).toString() : null;
                                        // A relative Location is resolved against the current URL;
                                        // a missing or blank header, or one OkHttp cannot resolve,
                                        // leaves null and ends in a "redirect" failure.
                                        endpointUrl = (trimmedLocation != null && trimmedLocation.length() != 0) ? endpointUrl.resolve(trimmedLocation) : null;
                                        if (endpointUrl != null && urlPolicy.allows(endpointUrl)) {
                                            followRedirect = true;
                                        } else {
                                            responseOutcome = new Failure("redirect");
                                        }
                                    }
                                } else if (httpResponse.isRedirect) {
                                    responseOutcome = new Failure("redirect");
                                } else if (!httpResponse.isSuccessful) {
                                    // A non-success status is returned as HttpError carrying the
                                    // code, without reading the body.
                                    responseOutcome = new HttpError(code);
                                } else {
                                    ResponseBody responseBody = httpResponse.body;
                                    // Rejects early on the declared length, e.g. limit 4096 and
                                    // Content-Length 5000 gives "size" without reading.
                                    if (responseBody.contentLength() > maxBytes) {
                                        responseOutcome = new Failure("size");
                                    } else {
                                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                        byte[] buffer = new byte[1024];
                                        InputStream inputStream = responseBody.byteStream();
                                        long total = 0L;
                                        boolean oversized = false;
                                        // Reads the body, stopping once it exceeds the size limit.
                                        try {
                                            while (true) {
                                                JobKt.ensureActive(coroutineScope.getCoroutineContext());
                                                int read = inputStream.read(buffer);
                                                if (read < 0) {
                                                    break;
                                                }
                                                total += (long) read;
                                                // Example with limit 1500: reads of 1024 and 1024
                                                // make total 2048 > 1500, so "size" is set and the
                                                // second chunk is never written.
                                                if (total > maxBytes) {
                                                    responseOutcome = new Failure("size");
                                                    oversized = true;
                                                    break;
                                                }
                                                byteArrayOutputStream.write(buffer, 0, read);
                                            }
                                        } catch (Throwable streamError) {
                                            // Closes the stream with any close error added as
                                            // suppressed, then rethrows the original error.
                                            LazyFactory.closeSuppressed(inputStream, streamError);
                                            throw streamError;
                                        }
                                        inputStream.close();
                                        if (!oversized) {
                                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                                            byteArray.getClass();
                                            Charset charset = TextCharsets.UTF_8;
                                            // Bytes are always decoded as UTF-8, whatever charset
                                            // the response declares.
                                            String text = new String(byteArray, charset);
                                            responseOutcome = new Success(text);
                                        }
                                    }
                                }
                            } catch (Throwable responseError) {
                                // Closes the response while keeping responseError as the primary
                                // exception, then lets it propagate to the outer handlers.
                                CloseableKt.closeFinally(httpResponse, responseError);
                                throw responseError;
                            }
                            httpResponse.close();
                            // A followed redirect leaves responseOutcome null and loops with the
                            // new URL; every other case ends the loop with its outcome.
                            if (!followRedirect) {
                                outcome = responseOutcome;
                                break;
                            }
                            i++;
                        }
                    } catch (CancellationException e) {
                        if (invokeOnCompletion != null) {
                            invokeOnCompletion.dispose();
                        }
                        throw e;
                    } catch (IOException e) {
                        // An IOException raised after the token was cancelled comes from the
                        // aborted call, so it is reported as cancellation rather than as a network
                        // failure.
                        if (cancelToken.isCancelled()) {
                            if (invokeOnCompletion != null) {
                                invokeOnCompletion.dispose();
                            }
                            throw new CancellationException("trial registry request cancelled");
                        }
                        MediaType contentType = TrialContext.MEDIA_TYPE;
                        // SocketTimeoutException is a subclass of InterruptedIOException, so both
                        // map to "timeout"; any other IOException falls through to "io".
                        outcome = new Failure(e instanceof UnknownHostException ? "dns" : e instanceof ConnectException ? "connect" : (e instanceof SocketTimeoutException) || (e instanceof InterruptedIOException) ? "timeout" : e instanceof SSLException ? "tls" : "io");
                    } catch (Exception e) {
                        // Runtime exceptions, such as one from the policy or the client, become
                        // "unexpected", and the handle is then disposed after the try.
                        outcome = new Failure("unexpected");
                    } catch (Throwable error) {
                        // Errors and other non-Exception throwables release the handle before
                        // propagating.
                        if (invokeOnCompletion != null) {
                            invokeOnCompletion.dispose();
                        }
                        throw error;
                    }
                    if (invokeOnCompletion != null) {
                        invokeOnCompletion.dispose();
                    }
                    return outcome;
            }
        } catch (Throwable thrown) {
            // The throw in front of rethrow lets the compiler see that this path ends, although
            // rethrow itself never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable is
        // thrown as is.
        throw (T) thrown;
    }
}
