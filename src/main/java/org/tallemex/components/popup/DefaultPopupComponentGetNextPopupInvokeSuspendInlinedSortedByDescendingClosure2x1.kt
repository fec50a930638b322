package org.tallemex.components.popup

import org.tallemex.api.model.session.Popup

class DefaultPopupComponentGetNextPopupInvokeSuspendInlinedSortedByDescendingClosure2x1 : Comparator<Popup> {
    override fun compare(a: Popup, b: Popup): Int {
        return compareValues(b.priority, a.priority)
    }
}
