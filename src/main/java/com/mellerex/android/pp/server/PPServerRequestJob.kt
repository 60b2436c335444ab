package com.mellerex.android.pp.server

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import com.mellerex.android.pp.core.PPApplication
import com.mellerex.android.pp.core.dagger.ComponentProvider
import com.mellerex.android.pp.core.dagger.components.ApplicationComponent
import com.mellerex.android.pp.data.errors.ApiCallException
import com.mellerex.android.pp.data.errors.ErrorReporter
import com.mellerex.android.pp.data.errors.ServiceCallErrorType
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSession
import com.mellerex.android.pp.data.model.SessionTokenResult
import com.mellerex.android.pp.data.model.Status
import com.mellerex.android.pp.eo.model.PPBaseResult
import com.mellerex.android.pp.server.utils.BlockingSessionRetriever
import com.mellerex.android.pp.server.utils.JsonHelper
import com.mellerex.android.pp.server.utils.LegacyResponseParser
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable
import com.mellerex.android.pp.utils.analytics.HitBuilders
import java.io.IOException
import nz.co.meldavia.android.background.JSABackgroundJob
import nz.co.meldavia.android.service.JSAStoppableProcess
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import rx.observables.BlockingObservable
import timber.log.Timber

/**
 * Every normal return from performRequest passes through onResult exactly once. An exception
 * thrown from it goes to handleError, which calls onResult as well.
 */
abstract class PPServerRequestJob<T> : JSABackgroundJob.SimpleBackgroundJob<T>() where T : PPBaseResult {
  /**
   * These stay null until performRequest copies them from the ApplicationComponent. The request
   * helpers dereference them with !!, so calling those first throws.
   */
  @JvmField
  var httpClient: OkHttpClient? = null
  @JvmField
  var jsonHelper: JsonHelper? = null
  @JvmField
  var responseParser: LegacyResponseParser? = null
  @JvmField
  var errorReporter: ErrorReporter? = null
  @JvmField
  var sessionRetriever: BlockingSessionRetriever? = null
  abstract val resultClass: Class<T>
  lateinit var context: Context
  @JvmField
  var stoppableProcess: JSAStoppableProcess? = null
  @JvmField
  var requestBuilder = PPServerRequestBuilder()

  @Suppress("UNCHECKED_CAST")
  final override fun handleError(
    context: Context,
    bundle: Bundle?,
    exception: Exception,
    resultHandler: Handler,
    stoppableProcess: JSAStoppableProcess,
  ): T? {
    // By default createErrorResult returns null, so onResult gets null and the job returns null.
    // The cast is unchecked, so a subclass must return an instance of T.
    val errorResult = createErrorResult(exception) as T?
    onResult(errorResult)
    return errorResult
  }

  /**
   * Sets the merchant id on the query param.
   *
   * @param merchantId the merchant id to set
   */
  fun setMerchantId(merchantId: String) {
    // The key is fixed, so a second call replaces the earlier merchant id.
    requestBuilder.queryParams["merchantId"] = merchantId
  }

  /**
   * Executes the OkHttp request and returns a [PPHttpResponse] with the response set
   *
   * @param request the request to execute
   * @return a PPHttpResponse with the Response object set, or contains only an error status code if
   * the request failed
   */
  fun executeRequest(request: Request): PPHttpResponse {
    // Any exception, not only an IOException, is reported and becomes a response with a null
    // Response and only an error code. fetchResult then sends that to parseHttpResponse.
    return try {
      // Blocks until the request completes.
      val response = httpClient!!.newCall(request).execute()
      PPHttpResponse(response)
    } catch (e: Exception) {
      errorReporter!!.report(e)
      val serviceCallErrorType = ServiceCallErrorType.fromThrowable(e)
      PPHttpResponse(serviceCallErrorType.errorCode)
    }
  }

  @Throws(Exception::class)
  final override fun execute2(
    context: Context,
    bundle: Bundle?,
    resultHandler: Handler,
    stoppableProcess: JSAStoppableProcess,
  ): T {
    return performRequest(context, bundle, stoppableProcess)
  }

  @Throws(Exception::class)
  fun performRequest(
    context: Context,
    bundle: Bundle?,
    stoppableProcess: JSAStoppableProcess?,
  ): T {
    // If several components match, the last one wins. If none match, the fields stay null.
    for (o in ComponentProvider.getComponents(context.applicationContext)) {
      if (o is ApplicationComponent) {
        httpClient = o.okHttpClient
        jsonHelper = o.jsonHelper()
        responseParser = o.legacyResponseParser
        errorReporter = o.errorReporter
        sessionRetriever = o.blockingSessionRetriever
      }
    }
    this.context = context
    this.stoppableProcess = stoppableProcess

    // This runs after the dependencies and context are set but before the connectivity check, so
    // it runs even when offline.
    onPrepare()

    // Only make the request while some network is connected.
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
      as ConnectivityManager?
    val hasNetwork = connectivityManager?.allNetworkInfo
      ?.any {
        it.state == NetworkInfo.State.CONNECTED
      } ?: false

    // When offline, no request is made and nothing is reported.
    if (!hasNetwork) {
      val result = createEmptyResult()
      onResult(result)
      return result
    }

    val result = fetchResult(bundle)
    // A stopped process, or a status of null, 0 or 7, skips the status handling below. fetchResult
    // sets 7 when the body cannot be parsed.
    if (isProcessStopped
      || result.statusCode == null || result.statusCode == 0 || result.statusCode == 7
    ) {
      onResult(result)
      return result
    }

    // The user info is cleared and the result is returned without a retry.
    if (result.statusCode == 4) {
      PPApplication.getTracker().track(
        HitBuilders.EventBuilder()
          .setCategory("Authentication")
          .setAction("Auth token expired")
          .setLabel(PPApplication.getAppModel().userIdentity)
          .build()
      )
      PPApplication.getAppModel().clearUserInfo()
      PPApplication.getAppModel().setIsBadTokenDetected(true)
      onResult(result)
      return result
    }

    // There is one re-authentication and at most one retry. The retry's status is not checked
    // again, so a second 5 or 4 is returned as it is.
    if (result.statusCode == 5) {
      // re-authenticate, then re-execute request
      val retriever = sessionRetriever!!
      val sessionFactory = retriever.sessionFactory
      val observable = AuthenticateSession(
        sessionFactory.service,
        retriever.apiCallTransformer,
        sessionFactory.auth,
        sessionFactory.tracker,
      ).execute().onErrorReturn { null }
      // This blocks the job thread until the observable emits. A null or failed session returns
      // the original result.
      val sessionResult = BlockingObservable.from(observable).first() as SessionTokenResult?
      if (sessionResult != null && sessionResult.success()) {
        val retryResult = fetchResult(bundle)
        onResult(retryResult)
        return retryResult
      } else {
        onResult(result)
        return result
      }
    }

    if (result.statusCode == 8) {
      PPApplication.getAppModel().showNagOverlay("client_must_update", result.statusMessage)
      onResult(result)
      return result
    }

    onResult(result)
    return result
  }

  open fun onPrepare() {}

  abstract fun createEmptyResult(): T

  fun performGet(url: String): PPHttpResponse {
    val request = Request.Builder()
      .url(url)
      .method("GET", null)
      .build()
    return executeRequest(request)
  }

  @Throws(IOException::class)
  fun <S> post(url: String, send: S?): PPHttpResponse {
    // A null payload posts an empty body that still carries the JSON media type. patch, unlike
    // this, throws on null.
    val body = if (send == null) {
      RequestBody.create(JSON_MEDIA_TYPE, "")
    } else {
      // The adapter is chosen from the runtime class, so a subclass instance is serialised as that
      // subclass.
      RequestBody.create(JSON_MEDIA_TYPE, jsonHelper!!.moshi.adapter(send.javaClass).toJson(send))
    }
    val request = Request.Builder()
      .url(url)
      .method("POST", body)
      .build()
    return executeRequest(request)
  }

  @Throws(IOException::class)
  fun <S> patch(url: String, send: S?): PPHttpResponse {
    val body = RequestBody.create(JSON_MEDIA_TYPE, jsonHelper!!.moshi.adapter(send!!.javaClass).toJson(send))
    val request = Request.Builder()
      .url(url)
      .method("PATCH", body)
      .build()
    return executeRequest(request)
  }

  /**
   * During normal operation this is the place to perform the network calls.
   * 
   * @param bundle the bundle with any args given
   * @return the Response object from the network call
   */
  @Throws(Exception::class)
  abstract fun doRequest(bundle: Bundle?): PPHttpResponse
  
  /**
   * Performs the request and turns its response into a result model.
   */
  @Throws(Exception::class)
  fun fetchResult(bundle: Bundle?): T {
    val response = doRequest(bundle)
    
    val okResponse = response.response
    return if (okResponse != null && okResponse.isSuccessful) {
      // string() consumes the body, so it cannot be read again later.
      val bodyString = okResponse.body!!.string()
      
      val parsedResponse = try {
        responseParser!!.moshi.adapter(resultClass).fromJson(bodyString)
      } catch (e: Exception) {
        Timber.d(NonFatalRaygunThrowable("Response could not be parsed", e), null)
        // Creating this by reflection needs resultClass to have a public no-argument constructor.
        resultClass.newInstance().apply {
          setStatusCode(7)
        }
      }
      
      // Whatever onSuccess or onUnsuccessful returns becomes the result.
      if (parsedResponse!!.wasServerRequestSuccessful()) {
        onSuccess(parsedResponse)
      } else {
        onUnsuccessful(parsedResponse)
      }
    } else {
      // This path covers both transport failures, where the response is null, and received
      // responses that fail the check above.
      parseHttpResponse(response)
    }
  }

  /**
   * Create a model to return on failure of the request. If the body is JSON with an API status,
   * that model is used. An [ApiCallException] is reported for every received response.
   *
   * @param response the response returned from the server
   * @return the parsed model of the response body, or a new model carrying the response status code
   */
  @Throws(ReflectiveOperationException::class)
  open fun parseHttpResponse(response: PPHttpResponse): T {
    var bodyResult: T? = null // see if we can find it in the response body.
    val r = response.response
    if (r != null) {
      var apiStatus: Status? = null
      val apiPath = r.request.url.encodedPath
      val httpCode = r.code
      try {
        val responseBody = r.body
        val type = responseBody?.contentType()
        val subType = type?.subtype
        // Only a JSON content subtype is parsed. A parsed body without a Status is dropped so that
        // the fallback below is used.
        if (subType != null && subType.equals("json", ignoreCase = true)) {
          bodyResult = responseParser!!.moshi.adapter(resultClass).fromJson(responseBody!!.string())
          if (bodyResult!!.Status != null) {
            apiStatus = Status.create(bodyResult!!.Status)

            // Fill in the Code from the HTTP code.
            if (bodyResult!!.Status.Code!! == 0) {
              bodyResult!!.Status.Code = httpCode
            }
          } else {
            bodyResult = null
          }
        } else {
          bodyResult = null
        }
      } catch (e: Exception) {
        Timber.d(NonFatalRaygunThrowable("Response could not be parsed", e), "Http status %d", httpCode)
        bodyResult = null
      }
      r.body?.close()
      // This is reported for every received response, including unparseable ones. In that case the
      // API status is null.
      val exception = ApiCallException.builder()
        .setApiStatus(apiStatus)
        .setHttpCode(httpCode)
        .setEndpointPath(apiPath)
        .build()
      responseParser!!.errorReporter.report(exception)
    }
    // The status code is either the HTTP code or the error code from executeRequest.
    if (bodyResult == null) {
      bodyResult = resultClass.newInstance()
      bodyResult!!.setStatusCode(response.statusCode)
    }
    return bodyResult!!
  }

  /**
   * Builds the full URL for the given path.
   *
   * @param partialPath the path to get
   * @return the full URL where the request should be sent.
   */
  @Throws(Exception::class)
  fun buildUrl(partialPath: String): String {
    return requestBuilder.buildUrl(partialPath)
  }

  /**
   * Called with the final result before it is returned, so subclasses can act on it.
   *
   * @param result the result of the request
   */
  open fun onResult(result: T?) {
    // no operation default
  }

  /**
   * After a success result comes back from the API, subclasses can override this method to perform
   * any extra processing or operations at this point. For example, you can add tracking from this
   * method. At the end of this method you must return the result in whatever form you like, even if
   * it is just the same model provided as a parameter. This gives an opportunity to change the model
   * before returning control.
   *
   * @param result the unmodified result from the server
   * @return a result that might be the same model as the parameter, or may be an enhanced model
   */
  open fun onSuccess(result: T): T {
    return result
  }

  /**
   * Called when the HTTP request succeeded but the parsed result reports that the server request
   * was unsuccessful.
   *
   * Subclasses can override this method to populate the model when an error has occurred. By default
   * this returns the result parsed from the body of the response.
   *
   * @param result the parsed result from the body of the response
   */
  open fun onUnsuccessful(result: T): T {
    return result
  }

  /**
   * Called when the job fails with an exception. A model returned from this method is used as the
   * result.
   *
   * @param exception the exception that was thrown
   * @return a parsed model of the error
   */
  open fun createErrorResult(exception: Exception): PPBaseResult? {
    return null
  }

  /**
   * Returns true if the process has been stopped. The job should check this and bail early if it is stopped.
   *
   * @return true if the job has been stopped and the thread could exit early
   */
  val isProcessStopped: Boolean
    get() = stoppableProcess != null && stoppableProcess!!.isStopped()

  /**
   * This holds either a Response together with its HTTP code, or only an error code with a null
   * Response.
   */
  open class PPHttpResponse {
    @JvmField
    var response: Response? = null
    @JvmField
    var statusCode: Int
    
    constructor(response: Response) {
      this.response = response
      statusCode = response.code
    }

    constructor(statusCode: Int) {
      this.statusCode = statusCode
    }
  }

  companion object {
    @JvmField
    val JSON_MEDIA_TYPE: MediaType = "application/json".toMediaType()
  }
}
