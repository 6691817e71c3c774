/*
 * Carries no options; NicoVideoResolver.parseOptions returns a new one whatever bundle it is
 * given.
 */
package playmusic.android.nicovideo;

import com.velvanor.android.video.HandlerOptions;

class EmptySessionInfo implements HandlerOptions {
}
