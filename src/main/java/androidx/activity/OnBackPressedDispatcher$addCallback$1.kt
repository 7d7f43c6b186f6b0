package androidx.activity

import com.bellaria.ocpos.reports.ui.cards.CardsViewModel

/**
 * A bound function reference as R8 named it (arity, receiver, owner, name, signature, flags, id):
 * id 9 is CardsViewModel::loadMore, the card list footer's Retry.
 */
class `OnBackPressedDispatcher$addCallback$1`(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Byte,
) : Function0<Unit> {
    override fun invoke() {
        (receiver as CardsViewModel).loadMore()
    }
}
