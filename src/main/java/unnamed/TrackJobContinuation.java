/*
 * Suspend lambda that takes a LaunchScope and launches two TrackJobAction jobs for the shared host
 * on that scope. invoke first calls create to get a fresh copy that stores the scope in L$0, then
 * runs that copy's invokeSuspend once with Unit. classId chooses which pair of actions is
 * launched. Only the second launch's result is returned; the first job's handle is dropped.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrackJobContinuation extends SuspendLambdaBase implements Function2 {

    public Object L$0;
    /**
     * Selects the branch: 0 launches TrackJobAction kinds 5 and 6, and any other value launches
     * kinds 7 and 8.
     */
    public final int classId;
    public final TrackHost host;

    public TrackJobContinuation(TrackHost host, Continuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.host = host;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any classId other than 0 produces a copy with id 1, so id 2 becomes 1 and still takes
        // the default branch in invokeSuspend.
        switch (this.classId) {
            case 0:
                TrackJobContinuation trackJobContinuation = new TrackJobContinuation(this.host, continuation, 0);
                // invokeSuspend reads the scope back from L$0, so create must set it before that
                // call.
                trackJobContinuation.L$0 = obj;
                return trackJobContinuation;
            default:
                TrackJobContinuation trackJobContinuation2 = new TrackJobContinuation(this.host, continuation, 1);
                trackJobContinuation2.L$0 = obj;
                return trackJobContinuation2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope launchScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.classId) {
            case 0:
                return ((TrackJobContinuation) create(launchScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TrackJobContinuation) create(launchScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TrackHost trackHost = this.host;
        CoroutineScope launchScope = (CoroutineScope) this.L$0;
        switch (this.classId) {
            case 0:
                // The resume value is checked before anything is launched, so a failed resume
                // never starts child jobs.
                ResultKt.throwOnFailure(obj);
                // Both jobs share the same scope and host, and they are launched in order.
                CoroutineLauncher.launch(launchScope, null, null, new TrackJobAction(trackHost, null, 5), 3);
                return CoroutineLauncher.launch(launchScope, null, null, new TrackJobAction(trackHost, null, 6), 3);
            default:
                ResultKt.throwOnFailure(obj);
                CoroutineLauncher.launch(launchScope, null, null, new TrackJobAction(trackHost, null, 7), 3);
                return CoroutineLauncher.launch(launchScope, null, null, new TrackJobAction(trackHost, null, 8), 3);
        }
    }
}
