package minified.androidx.compose.material3.internal

import com.bellaria.ocpos.reports.ui.cards.CardsViewModel

/**
 * The card list footer's effect block as R8 named it (id 3): loads the next page. A suspend
 * lambda's compiled shape (scope, continuation); it finishes without suspending.
 */
class `BasicTooltipKt$TooltipPopup$1$1$1`(
    private val viewModel: Any?,
    continuation: Any?,
    private val classId: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (viewModel as CardsViewModel).loadMore()
        return Unit
    }
}
