package com.bellaria.ocpos.reports.ui.cards

/**
 * The card list footer's effect block (id 3): loads the next page. A suspend
 * lambda's compiled shape (scope, continuation); it finishes without suspending.
 */
class LoadMoreEffect(
    private val viewModel: Any?,
    continuation: Any?,
    private val classId: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (viewModel as CardsViewModel).loadMore()
        return Unit
    }
}
