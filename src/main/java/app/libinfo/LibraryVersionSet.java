/*
 * Produces a space-separated list of name/version tokens; for example, a/1 and b/2 give "a/1 b/2".
 * The part built from the constructor's set is joined once and kept. The user-specific part is
 * read from the handler's HashSet on each describe call and appended after a space when not empty.
 */
package app.libinfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionSet {
    public final String preGenerated;
    public final ActionHandler userSpecific;

    public LibraryVersionSet(Set<LibraryVersion> set, ActionHandler userSpecific) {
        this.preGenerated = joinVersions(set);
        this.userSpecific = userSpecific;
    }

    public static String joinVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.libraryName);
            sb.append('/');
            sb.append(next.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        ActionHandler handler = this.userSpecific;
        Set<LibraryVersion> values;
        // Copies under the set's own lock, so concurrent changes that synchronize on the same set
        // cannot disturb the iteration; the join then works on the copy outside the lock.
        synchronized ((HashSet) handler.target) {
            values = Collections.unmodifiableSet(new LinkedHashSet<LibraryVersion>((HashSet) handler.target));
        }
        boolean empty = values.isEmpty();
        String preGenerated = this.preGenerated;
        if (empty) {
            return preGenerated;
        }
        StringBuilder sb = new StringBuilder().append(preGenerated).append(' ');
        Set<LibraryVersion> current;
        synchronized ((HashSet) handler.target) {
            current = values;
        }
        return sb.append(joinVersions(current)).toString();
    }
}
