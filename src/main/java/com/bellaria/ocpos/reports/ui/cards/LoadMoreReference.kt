package com.bellaria.ocpos.reports.ui.cards

/**
 * A bound function reference (arity, receiver, owner, name, signature, flags, id):
 * id 9 is CardsViewModel::loadMore, the card list footer's Retry.
 */
class LoadMoreReference(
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
