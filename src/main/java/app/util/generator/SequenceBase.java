/*
 * Abstract base that only passes 0 to its superclass constructor.
 */
package app.util.generator;

public abstract class SequenceBase extends android.support.v4.media.session.a_2 {
    protected SequenceBase() {
        super(0);
    }
}
