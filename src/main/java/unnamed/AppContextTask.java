/* Kind 4: asks RuntimeBootHelper to boot React for the broker's backlog. */
package unnamed;

import android.content.Context;

import kotlin.Unit;

public final class AppContextTask implements ZeroArgAction {
    public final Context context;
    public final int kind;

    public AppContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        RuntimeBootHelper.maybeBoot(context, BootReason.PLAYBACK_EVENT_BACKLOG);
        return Unit.INSTANCE;
    }
}
