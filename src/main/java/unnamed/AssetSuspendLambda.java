/*
 * Runs one of thirteen small coroutine bodies, mostly media, file, download and promise work, with
 * classId choosing which one runs. The four captured fields mean different things for each
 * classId, so the constructor used, the casts in create and the casts in invokeSuspend must all
 * agree on which slot holds which value. A caller calls invoke with a scope and a continuation.
 * invoke calls create to build a fresh copy bound to that continuation, then starts its
 * invokeSuspend with Unit. No body suspends: each branch runs to completion and returns its result
 * directly, and checked exceptions go back to the caller through rethrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.hotupdater.HotUpdaterModule;

import expo.modules.crypto.CryptoModule;
import expo.modules.filesystem.FileSystemFile;
import expo.modules.filesystem.WriteOptions;
import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.types.Either;
import expo.modules.musiclibrary.AssetsOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Several suspend lambda bodies merged into one class; classId selects the body that runs.
public final class AssetSuspendLambda extends SuspendLambdaBase implements Function2 {
    /**
     * Cases 0 to 11 pick their own branch. Any other value, including the 12 that create's default
     * branch always builds, runs the default branch of invokeSuspend.
     */
    public final int classId;
    /**
     * Not final, because create in cases 3, 4 and 11 writes the create argument into it after
     * construction. Depending on classId it holds the first captured value, a captured string, the
     * launch scope or a queue element.
     */
    public Object $relativePath;
    /**
     * Captured value whose type depends on classId. Cases 6 and 9 keep a promise here, and cases 1
     * and 2 keep a content resolver or a URI.
     */
    public final Object $assetSource;
    /**
     * Captured value whose type depends on classId, for example the width override in case 0, the
     * display name in case 1 or the download client holder in case 10.
     */
    public final Object $options;
    /**
     * Last captured value, read by every branch. It may be the height override, a callback, a
     * progress function or a release handle.
     */
    public final Object $promise2;

    /**
     * Used only for classId 7. The first promise goes into $relativePath and receives rejections,
     * while promise2 is handed to the loader task. create case 7 passes the slots back in this
     * same order.
     */
    public AssetSuspendLambda(RejectablePromise promise, CoroutineContinuation continuation, AssetSource assetSource, AssetsOptions options, RejectablePromise promise2) {
        super(2, continuation);
        this.classId = 7;
        this.$relativePath = promise;
        this.$assetSource = assetSource;
        this.$options = options;
        this.$promise2 = promise2;
    }

    /**
     * Used only for classId 6. The parameters land in shifted slots: promise goes into
     * $assetSource and the AssetSource into $options. create case 6 reads them back from exactly
     * these slots, so the two must change together.
     */
    public AssetSuspendLambda(RejectablePromise promise, CoroutineContinuation continuation, AssetSource assetSource, String relativePath, RejectablePromise promise2) {
        super(2, continuation);
        this.classId = 6;
        this.$assetSource = promise;
        this.$options = assetSource;
        this.$relativePath = relativePath;
        this.$promise2 = promise2;
    }

    /**
     * Leaves $relativePath null. Cases 3, 4 and 11 fill it from the create argument right after
     * they construct the copy.
     */
    public AssetSuspendLambda(Object first, Object second, Object third, CoroutineContinuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.$assetSource = first;
        this.$options = second;
        this.$promise2 = third;
    }

    /**
     * Stores four values in declaration order. Case 1 in create casts every argument to Object so
     * that this overload is picked rather than the String one below, which would store the values
     * in a different slot order.
     */
    public AssetSuspendLambda(Object first, Object second, Object third, Object fourth, CoroutineContinuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.$relativePath = first;
        this.$assetSource = second;
        this.$options = third;
        this.$promise2 = fourth;
    }

    /**
     * Picked when the third argument is statically a String, as in cases 5 and 9. The string goes
     * into $relativePath and the other values shift, so the first value lands in $assetSource.
     */
    public AssetSuspendLambda(Object first, Object second, String text, Object fourth, CoroutineContinuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.$assetSource = first;
        this.$options = second;
        this.$relativePath = text;
        this.$promise2 = fourth;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        switch (this.classId) {
            case 0:
                return new AssetSuspendLambda((String)this.$relativePath, (AssetInfo)this.$assetSource, (Integer)this.$options, (Integer)this.$promise2, continuation, 0);
            case 1:
                return new AssetSuspendLambda((Object)(String)this.$relativePath, (Object)(ContentResolver)this.$assetSource, (Object)(String)this.$options, (Object)(String)this.$promise2, continuation, 1);
            case 2:
                return new AssetSuspendLambda((ContentResolver)this.$relativePath, (Uri)this.$assetSource, (String[])this.$options, (Function1)this.$promise2, continuation, 2);
            case 3: {
                final AssetSuspendLambda anon3 = new AssetSuspendLambda((ExpoContext)this.$assetSource, (AssetsCallback)this.$options, (ResultCallback)this.$promise2, continuation, 3);
                anon3.$relativePath = obj;
                return anon3;
            }
            case 4: {
                final AssetSuspendLambda anon4 = new AssetSuspendLambda((ContextHolder)this.$assetSource, (File)this.$options, (Uri)this.$promise2, continuation, 4);
                anon4.$relativePath = obj;
                return anon4;
            }
            case 5:
                return new AssetSuspendLambda((CryptoModule)this.$assetSource, (DigestSettings)this.$options, (String)this.$relativePath, (expo.modules.crypto.a)this.$promise2, continuation, 5);
            case 6:
                return new AssetSuspendLambda((RejectablePromise)this.$assetSource, continuation, (AssetSource)this.$options, (String)this.$relativePath, (RejectablePromise)this.$promise2);
            case 7:
                return new AssetSuspendLambda((RejectablePromise)this.$relativePath, continuation, (AssetSource)this.$assetSource, (AssetsOptions)this.$options, (RejectablePromise)this.$promise2);
            case 8:
                return new AssetSuspendLambda((FileSystemWriter)this.$relativePath, (FileSystemFile)this.$assetSource, (Either)this.$options, (WriteOptions)this.$promise2, continuation, 8);
            case 9:
                return new AssetSuspendLambda((Promise)this.$assetSource, (HotUpdaterModule)this.$options, (String)this.$relativePath, (String)this.$promise2, continuation, 9);
            case 10:
                return new AssetSuspendLambda((File)this.$relativePath, (URL)this.$assetSource, (TaggedHolder)this.$options, (Function1)this.$promise2, continuation, 10);
            case 11: {
                final AssetSuspendLambda anon5 = new AssetSuspendLambda((HttpRequest)this.$assetSource, (ValueHolder)this.$options, (ValueHolder)this.$promise2, continuation, 11);
                anon5.$relativePath = obj;
                return anon5;
            }
            default:
                return new AssetSuspendLambda((Function2)this.$relativePath, (CoroutineArgs)this.$assetSource, (CoroutineArgs)this.$options, (ReleaseHandle)this.$promise2, continuation, 12);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.classId) {
            case 0:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((AssetSuspendLambda)create(scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AssetSuspendLambda)create((LaunchScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.classId) {
                case 0: {
                    ResultKt.throwOnFailure(obj);
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // from the file header and does not allocate pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile((String)this.$relativePath, options);
                    final AssetInfo assetInfo = (AssetInfo)this.$assetSource;
                    final Integer width = (Integer)this.$options;
                    int outWidth;
                    // A width supplied by the caller wins over the decoded one. For example, a 640
                    // override with a decoded width of 1920 gives 640, and a null override gives
                    // 1920. Height below follows the same rule.
                    if (width != null) {
                        outWidth = width;
                    } else {
                        outWidth = options.outWidth;
                    }
                    final Integer value = outWidth;
                    final Integer height = (Integer)this.$promise2;
                    int outHeight;
                    if (height != null) {
                        outHeight = height;
                    } else {
                        outHeight = options.outHeight;
                    }
                    // Builds a new AssetInfo that copies every other field from the captured one
                    // and leaves the captured instance unchanged.
                    return new AssetInfo(assetInfo.id, assetInfo.name, assetInfo.duration, assetInfo.dateAdded, value, new Integer(outHeight), assetInfo.orientation, assetInfo.mimeType, assetInfo.size);
                }
                case 1: {
                    ResultKt.throwOnFailure(obj);
                    final ContentValues values = new ContentValues();
                    final String displayName = (String)this.$options;
                    final String mimeType = (String)this.$relativePath;
                    final String relativePath = (String)this.$promise2;
                    values.put("_display_name", displayName);
                    values.put("mime_type", mimeType);
                    values.put("relative_path", relativePath);
                    // Setting is_pending to 1 keeps the new MediaStore row hidden from other apps
                    // while its content is written. Case 4 sets it back to 0 after copying the
                    // file into the row.
                    values.put("is_pending", new Integer(1));
                    Uri collectionUri;
                    // The collection is chosen by the part of the MIME type before the slash.
                    // "image/png" gives "image" and the Images collection, "audio/mpeg" gives the
                    // Audio collection, and a null type or something like "application/pdf" gives
                    // UriConstants.DEFAULT.
                    if (mimeType == null) {
                        collectionUri = UriConstants.DEFAULT;
                    }
                    else if (Intrinsics.areEqual(StringsKt.substringBefore(mimeType, '/', mimeType), "image")) {
                        collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        collectionUri.getClass();
                    }
                    else if (Intrinsics.areEqual(StringsKt.substringBefore(mimeType, '/', mimeType), "video")) {
                        collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        collectionUri.getClass();
                    }
                    else if (Intrinsics.areEqual(StringsKt.substringBefore(mimeType, '/', mimeType), "audio")) {
                        collectionUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        collectionUri.getClass();
                    }
                    else {
                        collectionUri = UriConstants.DEFAULT;
                    }
                    // insert returns null when no row could be created. That is turned into an
                    // AssetException, so callers get either a non-null URI or an exception.
                    final Uri uri = ((ContentResolver)this.$assetSource).insert(collectionUri, values);
                    if (uri != null) {
                        return uri;
                    }
                    throw new AssetException("Failed to create asset: contentResolver.insert() returned null.", null);
                }
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    // Queries with the captured projection and no selection or sort order. Only
                    // the first row is ever read.
                    final Cursor query = ContentQueryHelper.query((ContentResolver)this.$relativePath, (Uri)this.$assetSource, (String[])this.$options, null, null, 16);
                    Object invoke;
                    if (query != null) {
                        final Function1 function = (Function1)this.$promise2;
                        try {
                            // The mapping function sees the cursor positioned on the first row. An
                            // empty result or a null cursor makes the branch return null without
                            // calling the function.
                            if (query.moveToFirst()) {
                                invoke = function.invoke(query);
                            }
                            else {
                                invoke = null;
                            }
                        }
                        catch (final Throwable t) {
                            // On the error path the cursor is closed together with the original
                            // throwable, and the throwable is rethrown. On the normal path it is
                            // closed by the plain close call after the try.
                            try {
                                throw t;
                            }
                            finally {
                                CloseableUtils.closeFinally(query, t);
                            }
                        }
                        query.close();
                    }
                    else {
                        invoke = null;
                    }
                    return invoke;
                }
                case 3: {
                    ResultKt.throwOnFailure(obj);
                    // The scope is the object create stored in $relativePath, so this case must be
                    // entered through invoke or create.
                    final LaunchScope scope = (LaunchScope)this.$relativePath;
                    final ExpoContext expoContext = (ExpoContext)this.$assetSource;
                    final AssetsCallback assetsCallback = (AssetsCallback)this.$options;
                    final DeleteCoroutine deleteCoroutine = new DeleteCoroutine(expoContext, assetsCallback, null, 0);
                    // With UNDISPATCHED, each child starts at once on the current thread and runs
                    // until its first suspension. The delete coroutine is launched before the
                    // write coroutine, and both start before this body returns Unit.
                    final StartMode startMode = StartMode.UNDISPATCHED;
                    CoroutineLauncher.launch(scope, null, startMode, deleteCoroutine, 1);
                    CoroutineLauncher.launch(scope, null, startMode, new WriteCoroutine(expoContext, (ResultCallback)this.$promise2, null, 0), 1);
                    return Unit.INSTANCE;
                }
                case 4: {
                    final LaunchScope scope = (LaunchScope)this.$relativePath;
                    ResultKt.throwOnFailure(obj);
                    final ContentResolver contentResolver = ((Context)((ContextHolder)this.$assetSource).context).getContentResolver();
                    // Throws CancellationException if the scope is already cancelled, before any
                    // file or stream is opened.
                    CoroutineContextHelper.ensureActive(scope.getCoroutineContext());
                    final FileChannel inputChannel = new FileInputStream((File)this.$options).getChannel();
                    final Uri assetUri = (Uri)this.$promise2;
                    try {
                        // The stream is cast to FileOutputStream to get a channel. The getClass
                        // call throws NullPointerException if the resolver returned no stream.
                        final OutputStream openOutputStream = contentResolver.openOutputStream(assetUri);
                        openOutputStream.getClass();
                        final FileChannel outputChannel = ((FileOutputStream)openOutputStream).getChannel();
                        try {
                            inputChannel.getClass();
                            outputChannel.getClass();
                            // copy returns the number of bytes transferred. For example, if 4 MB
                            // of a 10 MB source was copied, the partly written row is deleted and
                            // an IOException is thrown, so no half-written asset stays behind.
                            if (FileCopier.copy(inputChannel, outputChannel) != inputChannel.size()) {
                                contentResolver.delete(assetUri, null, null);
                                final String message = "Could not save file to " + assetUri + " Not enough space.";
                                throw new IOException(message);
                            }
                        }
                        catch (final Throwable t3) {
                            try {
                                throw t3;
                            }
                            finally {
                                // Closes the output channel on failure, passing along the original
                                // throwable. The outer handler does the same for the input
                                // channel.
                                CloseableUtils.closeFinally(outputChannel, t3);
                            }
                        }
                        outputChannel.close();
                    }
                    catch (final Throwable t4) {
                        try {
                            throw t4;
                        }
                        finally {
                            CloseableUtils.closeFinally(inputChannel, t4);
                        }
                    }
                    // Channels are closed in reverse order of opening: the output channel first,
                    // then the input channel.
                    inputChannel.close();
                    final ContentValues values = new ContentValues();
                    // Clearing is_pending makes the row visible to other apps. The result is the
                    // row count that update returns, boxed as an Integer.
                    values.put("is_pending", new Integer(0));
                    return new Integer(contentResolver.update(assetUri, values, null, null));
                }
                case 5: {
                    ResultKt.throwOnFailure(obj);
                    // Returns the digest call's result unchanged, and any exception from it
                    // propagates.
                    return ((CryptoModule)this.$assetSource).digestString((DigestSettings)this.$options, (String)this.$relativePath, (expo.modules.crypto.a)this.$promise2);
                }
                case 6: {
                    // The promise taken from $assetSource is the one that receives rejections,
                    // while the $promise2 promise is handed to the loader task.
                    final RejectablePromise promise = (RejectablePromise)this.$assetSource;
                    ResultKt.throwOnFailure(obj);
                    try {
                        new AssetLoaderTask(AssetSource.resolve((AssetSource)this.$options), (String)this.$relativePath, (RejectablePromise)this.$promise2).run();
                    }
                    catch (final CancellationException ex) {
                        throw ex;
                    }
                    catch (final CodedException codedException) {
                        promise.rejectCoded(codedException);
                    }
                    catch (final Exception ex) {
                        String message;
                        // A null exception message is replaced with a fixed text, so reject always
                        // gets a non-null message along with the E_UNABLE_TO_LOAD code.
                        if ((message = ex.getMessage()) == null) {
                            message = "Unable to access the music library";
                        }
                        promise.reject("E_UNABLE_TO_LOAD", message, ex);
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Same pattern as case 6, but with AssetsOptions instead of a path. Here the
                    // rejecting promise comes from $relativePath.
                    final RejectablePromise promise = (RejectablePromise)this.$relativePath;
                    ResultKt.throwOnFailure(obj);
                    try {
                        new AssetLoaderTask(AssetSource.resolve((AssetSource)this.$assetSource), (AssetsOptions)this.$options, (RejectablePromise)this.$promise2).run();
                    }
                    catch (final CancellationException ex2) {
                        throw ex2;
                    }
                    catch (final CodedException codedException2) {
                        promise.rejectCoded(codedException2);
                    }
                    catch (final Exception ex2) {
                        String message2;
                        if ((message2 = ex2.getMessage()) == null) {
                            message2 = "Unable to access the music library";
                        }
                        promise.reject("E_UNABLE_TO_LOAD", message2, ex2);
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ResultKt.throwOnFailure(obj);
                    // Exceptions from the write are not caught here, so they reach the caller
                    // through the outer rethrow.
                    FileSystemWriter.write((FileSystemWriter)this.$relativePath, (FileSystemFile)this.$assetSource, (Either)this.$options, (WriteOptions)this.$promise2);
                    return Unit.INSTANCE;
                }
                case 9: {
                    // Unlike cases 6 and 7, there is no catch: a failure in the call propagates
                    // out of the coroutine, and the promise is neither resolved nor rejected.
                    ResultKt.throwOnFailure(obj);
                    ((Promise)this.$assetSource).resolve(((HotUpdaterModule)this.$options).getInstance().l((String)this.$relativePath, (String)this.$promise2));
                    return Unit.INSTANCE;
                }
                case 10: {
                    final Function1 onProgress = (Function1)this.$promise2;
                    ResultKt.throwOnFailure(obj);
                    final File file = (File)this.$relativePath;
                    // Creates missing parent directories. The mkdirs result is ignored, so a
                    // failure shows up later when the file is opened.
                    final File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    // Any existing file is deleted, so every call downloads from byte zero and
                    // never appends to a partial file.
                    if (file.exists()) {
                        Log.d("OkHttpDownloadService", "Deleting existing file, starting fresh download");
                        file.delete();
                    }
                    final Map tagMap = new LinkedHashMap();
                    final ArrayList list = new ArrayList(20);
                    final URL url = (URL)this.$assetSource;
                    url.getClass();
                    final String string = url.toString();
                    string.getClass();
                    // Builds a plain GET from the URL string with no headers and no body.
                    final UrlBuilder requestBuilder = new UrlBuilder(0);
                    requestBuilder.url(null, string);
                    final RequestUrl build = requestBuilder.build();
                    final HeaderList headers = new HeaderList((String[])list.toArray(new String[0]));
                    final byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
                    Map tags;
                    if (tagMap.isEmpty()) {
                        tags = FieldCache.EMPTY_MAP;
                    }
                    else {
                        final Map unmodifiableMap = Collections.unmodifiableMap(new LinkedHashMap(tagMap));
                        unmodifiableMap.getClass();
                        tags = unmodifiableMap;
                    }
                    final HttpRequest httpRequest = new HttpRequest(build, "GET", headers, null, tags);
                    CallResponse response;
                    try {
                        final DownloadClient client = (DownloadClient)((TaggedHolder)this.$options).target;
                        client.getClass();
                        // The call runs synchronously on the current thread. Network failures are
                        // returned as an ErrorResult instead of being thrown.
                        response = new ClientCall(client, httpRequest, false).execute();
                    }
                    catch (final Exception ex3) {
                        Log.d("OkHttpDownloadService", "Failed to execute request: " + ex3.getMessage());
                        return new ErrorResult(ex3);
                    }
                    final ResponseContent body = response.body;
                    final String message3 = response.message;
                    final int code = response.code;
                    // For a non-success status, up to 4096 bytes of the error body are read. A
                    // 10,000 byte body yields its first 4096 bytes, and a 300 byte body yields all
                    // 300. That text is parsed, and the element at index 1 becomes the error
                    // detail only if it is non-null and passes the validator after trimming.
                    if (!response.isSuccessful()) {
                        final FilenameParser instance = ContentDispositionHeader.instance;
                        String errorDetail = null;
                        if (body != null) {
                            try {
                                final ResponseBodySource source = body.source();
                                if (source != null) {
                                    source.request(4096L);
                                    final byte[] byteArray = source.buffer().readByteArray(Math.min(source.buffer().size, 4096L));
                                    final Charset charset = CharsetConstants.DEFAULT_CHARSET;
                                    final String s = new String(byteArray, charset);
                                    final ParseResult parse = FilenameParser.parse(ContentDispositionHeader.instance, s);
                                    if (parse != null) {
                                        final String s3 = (String)((Tuple)parse.getValue()).get(1);
                                        if (s3 != null) {
                                            final String trimmed = StringsKt.trim(s3).toString();
                                            if (trimmed != null && ContentDispositionHeader.validator.isValid(trimmed)) {
                                                errorDetail = trimmed;
                                            }
                                        }
                                    }
                                }
                            }
                            catch (final Exception ex4) {
                                // the error body is optional; failing to read it keeps the detail empty
                            }
                        }
                        final HttpErrorInfo errorInfo = new HttpErrorInfo(code, message3, errorDetail);
                        Log.d("OkHttpDownloadService", "HTTP error " + code + ": " + message3);
                        // The response is closed on every early return so its connection is
                        // released.
                        response.close();
                        return new ErrorResult(errorInfo);
                    }
                    if (body == null) {
                        response.close();
                        return new ErrorResult(new Exception("Response body is null"));
                    }
                    // A length of 0 or less is treated as unknown: it is logged differently and,
                    // further down, gives a null total in the final progress event.
                    final long contentLength = body.contentLength();
                    if (contentLength > 0L) {
                        Log.d("OkHttpDownloadService", "Starting download: " + contentLength + " bytes");
                    }
                    else {
                        Log.d("OkHttpDownloadService", "Content-Length not available (" + contentLength + "), proceeding without disk space check");
                    }
                    try {
                        // Wraps the body so that reads through the new source report progress to
                        // onProgress while the file is being written.
                        final ProgressTransformer progressTransformer = new ProgressTransformer(5, onProgress);
                        final ResponseBodySource source2 = new ResponseSource(body, progressTransformer).source();
                        try {
                            final int bufferSize = SinkWriter.BUFFER_SIZE;
                            final SinkWriter fileSink = FileOpener.open(file);
                            try {
                                final byte[] b = new byte[8192];
                                // Each pass copies at most 8192 bytes. When the buffer is empty,
                                // it is first refilled from the underlying source with up to 8192
                                // bytes, and a -1 from that refill ends the loop. Otherwise the
                                // loop drains whatever is already buffered.
                                while (true) {
                                    final BufferedByteSource bufferedSource = (BufferedByteSource)source2;
                                    Checks.checkOffsetAndCount(8192L, 0L, 8192L);
                                    final DataBuffer buffer = bufferedSource.buffer;
                                    int n2;
                                    if (buffer.size == 0L && bufferedSource.source.read(buffer, 8192L) == -1L) {
                                        n2 = -1;
                                    }
                                    else {
                                        n2 = buffer.read(b, 0, (int)Math.min(8192L, buffer.size));
                                    }
                                    if (n2 == -1) {
                                        break;
                                    }
                                    fileSink.write(b, 0, n2);
                                }
                            }
                            catch (final Throwable t8) {
                                try {
                                    throw t8;
                                }
                                finally {
                                    // Closes the file sink on failure, passing along the original
                                    // throwable. The outer handler does the same for the response
                                    // source.
                                    CloseableUtils.closeFinally(fileSink, t8);
                                }
                            }
                            fileSink.close();
                        }
                        catch (final Throwable t9) {
                            try {
                                throw t9;
                            }
                            finally {
                                CloseableUtils.closeFinally(source2, t9);
                            }
                        }
                        ((BufferedByteSource)source2).close();
                        response.close();
                        final long length2 = file.length();
                        // When the server gave a length, the file on disk must match it exactly.
                        // For example, 800 bytes written against a Content-Length of 1000 deletes
                        // the file and returns IncompleteDownloadException(1000, 800). A length of
                        // -1 skips this check.
                        if (contentLength >= 0L && length2 != contentLength) {
                            Log.d("OkHttpDownloadService", "Download incomplete: " + length2 + " / " + contentLength + " bytes");
                            file.delete();
                            return new ErrorResult(new IncompleteDownloadException(contentLength, length2));
                        }
                        Log.d("OkHttpDownloadService", "Download completed successfully: " + length2 + " bytes");
                        Long total;
                        // The last progress event always reports fraction 1.0 and the bytes on
                        // disk. Its total is null when the length was unknown or zero.
                        if (contentLength > 0L) {
                            total = contentLength;
                        }
                        else {
                            total = null;
                        }
                        onProgress.invoke(new DownloadProgress(1.0, length2, total));
                        return new SuccessResult(file);
                    }
                    catch (final Exception ex5) {
                        response.close();
                        Log.d("OkHttpDownloadService", "Failed to download data: " + ex5.getMessage());
                        if (file.exists()) {
                            file.delete();
                        }
                        return new ErrorResult(ex5);
                    }
                }
                case 11: {
                    ResultKt.throwOnFailure(obj);
                    // The element that create stored is queued first, then everything the source
                    // yields is appended, in order, until an EndMarker is seen.
                    final Object element = this.$relativePath;
                    final HttpRequest httpRequest2 = (HttpRequest)this.$assetSource;
                    final CommandQueue queue = (CommandQueue)httpRequest2.queue;
                    queue.addLast(element);
                    final QueueSource source3 = (QueueSource)httpRequest2.source;
                    Object next = source3.next();
                    while (!(next instanceof EndMarker)) {
                        QueueLogger.log(next);
                        queue.addLast(next);
                        next = source3.next();
                    }
                    Log.d("CXCP", "PruningProcessingQueue: Pruning " + queue);
                    final Function2 function2 = (Function2)httpRequest2.predicate;
                    // The predicate is given the whole queue and the $options holder's current
                    // value. Only when it returns true is the pending handle from $promise2
                    // resumed with Unit, and a null handle is skipped.
                    if ((Boolean)function2.invoke(queue, ((ValueHolder)this.$options).value)) {
                        final ResumableHandle handle = (PendingResume)((ValueHolder)this.$promise2).value;
                        if (handle != null) {
                            handle.resume(Unit.INSTANCE);
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Runs the captured two-argument function and then releases the handle in a
                    // finally block, so the release happens even when the function throws.
                    final Releasable releasable = (ReleaseHandle)this.$promise2;
                    ResultKt.throwOnFailure(obj);
                    try {
                        ((Function2)this.$relativePath).invoke((CoroutineArgs)this.$assetSource, (CoroutineArgs)this.$options);
                    }
                    finally {
                        releasable.release();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from any branch, such as the IOException in case 4, pass through
            // rethrow unchanged and without being wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it, as Kotlin code may throw checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is. The RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
