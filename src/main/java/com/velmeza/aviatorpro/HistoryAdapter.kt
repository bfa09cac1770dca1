/*
 * Supplies the rows of a RecyclerView history list, one HistoryItem per row. Callers either
 * replace the whole list with updateHistory or put one item on top with addHistoryItem. Each call
 * notifies the RecyclerView, which then has onCreateViewHolder inflate item_history rows and
 * onBindViewHolder pass the item at that position to the holder's bind. The holder formats the
 * multiplier and colors it by win or loss. It also shows optional risk and streak labels, and
 * works with layouts that lack those views.
 */
package com.velmeza.aviatorpro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velmeza.aviatorpro.PredictorActivity.RiskLevel

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    /**
     * Only this adapter changes the list. getHistoryItems hands out copies, so outside edits
     * cannot put positions out of step with the change notifications.
     */
    private val historyItems = mutableListOf<HistoryItem>()

    /**
     * The items are copied in, so later changes to the caller's list have no effect here. An empty
     * list clears the display, and notifyDataSetChanged rebinds every row.
     */
    fun updateHistory(items: List<HistoryItem>) {
        historyItems.clear()
        historyItems.addAll(items)
        notifyDataSetChanged()
    }

    fun addHistoryItem(item: HistoryItem) {
        // Index 0 keeps the newest item on top, and notifyItemInserted(0) shifts the existing rows
        // down by one.
        historyItems.add(0, item)
        notifyItemInserted(0)
    }

    fun getHistoryItems(): List<HistoryItem> = historyItems.toList() // Using toList() to create a read-only copy

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(historyItems[position])
    }

    override fun getItemCount() = historyItems.size

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val multiplierValue: TextView = itemView.findViewById(R.id.multiplierValue)
        private val timestampText: TextView = itemView.findViewById(R.id.timestampText)
        /**
         * Nullable because findViewById returns null when the layout has no such id, and bind then
         * skips that label.
         */
        private val riskLevelText: TextView? = itemView.findViewById(R.id.riskLevelText)
        private val streakText: TextView? = itemView.findViewById(R.id.streakText)

        fun bind(item: HistoryItem) {
            // Two decimals with an x suffix, so 2.5f becomes "2.50x". The separator follows the
            // default locale.
            multiplierValue.text = "%.2fx".format(item.multiplier)
            multiplierValue.setTextColor(
                if (item.isWin) itemView.context.getColor(R.color.gold)
                else itemView.context.getColor(android.R.color.white)
            )
            timestampText.text = item.timestamp

            // Show risk level if available
            riskLevelText?.let { riskText ->
                item.riskLevel?.let { risk ->
                    riskText.visibility = View.VISIBLE
                    // This when covers all three RiskLevel values. A new value needs a branch here
                    // and in the color mapping below.
                    riskText.text = when(risk) {
                        RiskLevel.LOW_RISK -> RISK_LEVEL_LOW
                        RiskLevel.MODERATE_RISK -> RISK_LEVEL_MEDIUM
                        RiskLevel.HIGH_RISK -> RISK_LEVEL_HIGH
                    }
                    riskText.setTextColor(
                        when(risk) {
                            RiskLevel.LOW_RISK -> itemView.context.getColor(R.color.safe_green)
                            RiskLevel.MODERATE_RISK -> itemView.context.getColor(R.color.moderate_yellow)
                            RiskLevel.HIGH_RISK -> itemView.context.getColor(R.color.high_risk_red)
                        }
                    )
                } ?: run {
                    // Rows are recycled, so this hides a label left over from an earlier item that
                    // had a risk level.
                    riskText.visibility = View.GONE
                }
            }

            // Show streak if available 
            streakText?.let { streak ->
                if (item.streak > 1) {
                    streak.visibility = View.VISIBLE
                    streak.text = "${item.streak}×"
                    streak.setTextColor(
                        if (item.isWin) itemView.context.getColor(R.color.streak_gold)
                        else itemView.context.getColor(R.color.streak_red)
                    )
                } else {
                    // Hiding it here stops a recycled row from keeping an earlier item's streak.
                    streak.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Short labels keep the risk text narrow inside each row.
     */
    companion object {
        private const val RISK_LEVEL_LOW = "Low"
        private const val RISK_LEVEL_MEDIUM = "Med"
        private const val RISK_LEVEL_HIGH = "High"
    }
}
