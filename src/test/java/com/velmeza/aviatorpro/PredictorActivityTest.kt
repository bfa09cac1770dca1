package com.velmeza.aviatorpro

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J7, J8, J10 (the two ways to the profile), J12, and the branches of a history row. */
@RunWith(RobolectricTestRunner::class)
class PredictorActivityTest {
    @Before
    fun setUp() = setDeviceId()

    private fun open(): PredictorActivity {
        writeActivation()
        val intent = Intent(app, PredictorActivity::class.java).putExtra(PredictorActivity.KEY_LICENSE_KEY, "TEST-KEY-0001")
        return Robolectric.buildActivity(PredictorActivity::class.java, intent).setup().get()
    }

    private fun PredictorActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PredictorActivity.predict(times: Int) = repeat(times) {
        findViewById<View>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
    }

    @Test
    fun opensWithStartingValues() {
        val predictor = open()
        assertEquals("1.00x", predictor.text(R.id.multiplierText))
        assertEquals("0%", predictor.text(R.id.winRateText))
        assertEquals("0%", predictor.text(R.id.accuracyText))
        assertTrue(predictor.text(R.id.timerText).matches(Regex("\\d\\d:\\d\\d")))
        assertEquals("Aviator Predictor", predictor.text(R.id.toolbarTitle))
    }

    @Test
    fun withoutLicenceKeySendsUserToActivation() {
        val predictor = Robolectric.buildActivity(PredictorActivity::class.java).setup().get()
        assertEquals("Please activate the app first", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(predictor).nextStartedActivity.component!!.className)
        assertTrue(predictor.isFinishing)
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun nextPredictionsFillHistoryAndStats() {
        val predictor = open()
        predictor.predict(2)
        val recycler = predictor.findViewById<RecyclerView>(R.id.historyRecyclerView)
        val items = (recycler.adapter as HistoryAdapter).getHistoryItems()
        assertEquals(2, items.size)
        assertEquals(predictor.text(R.id.multiplierText), "%.2fx".format(items[0].multiplier))
        items.forEachIndexed { position, item ->
            assertTrue(item.multiplier >= 1.5f)
            val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
            assertEquals("%.2fx".format(item.multiplier), row.findViewById<TextView>(R.id.multiplierValue).text.toString())
            val risk = if (item.multiplier <= 3f) "Low" else if (item.multiplier <= 10f) "Med" else "High"
            assertEquals(risk, row.findViewById<TextView>(R.id.riskLevelText).text.toString())
        }
        assertEquals("${items.count { it.multiplier > 2f } * 50f}%", predictor.text(R.id.winRateText))
        assertEquals("100.0%", predictor.text(R.id.accuracyText))
    }

    @Test
    fun streakCountsTheCurrentRunOfLowOrHighValues() {
        val predictor = open()
        predictor.predict(60)
        val adapter = predictor.findViewById<RecyclerView>(R.id.historyRecyclerView).adapter as HistoryAdapter
        val oldestFirst = adapter.getHistoryItems().reversed()
        oldestFirst.forEachIndexed { index, item ->
            val low = item.multiplier <= 3f
            val run = oldestFirst.take(index + 1).takeLastWhile { (it.multiplier <= 3f) == low }.size
            assertEquals("streak of ${item.multiplier}x", run, item.streak)
        }
    }

    @Test
    fun profileIconAndMenuItemOpenProfile() {
        val predictor = open()
        predictor.findViewById<View>(R.id.profileIcon).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(predictor).nextStartedActivity.component!!.className)
        shadowOf(predictor).clickMenuItem(R.id.action_profile)
        val next = shadowOf(predictor).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(ProfileActivity::class.java, next).setup()
    }

    @Test
    fun toolbarNavigationLeavesPredictor() {
        val predictor = open()
        val toolbar = predictor.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(predictor.isFinishing)
    }

    @Test
    fun historyRowShowsRiskStreakAndWinColours() {
        val context = open()
        val adapter = HistoryAdapter()
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        fun bind(item: HistoryItem): List<Any?> {
            adapter.updateHistory(listOf(item))
            adapter.onBindViewHolder(holder, 0)
            val views = listOf(R.id.multiplierValue, R.id.riskLevelText, R.id.streakText)
                .map { holder.itemView.findViewById<TextView>(it) }
            return views.flatMap { listOf(it.visibility, it.text.toString(), it.currentTextColor) }
        }
        fun color(id: Int) = context.getColor(id)

        assertEquals(
            listOf(0, "2.50x", color(R.color.gold), 0, "Low", color(R.color.safe_green), 0, "3×", color(R.color.streak_gold)),
            bind(HistoryItem(2.5f, "10:00:00", true, PredictorActivity.RiskLevel.LOW_RISK, 3))
        )
        val loss = bind(HistoryItem(1.6f, "10:00:01", false, null, 1))
        assertEquals(listOf("1.60x", color(android.R.color.white), View.GONE), loss.subList(1, 4))
        assertEquals(View.GONE, loss[6])
        assertEquals(
            listOf(0, "Med", color(R.color.moderate_yellow), 0, "2×", color(R.color.streak_red)),
            bind(HistoryItem(4f, "10:00:02", false, PredictorActivity.RiskLevel.MODERATE_RISK, 2)).subList(3, 9)
        )
        assertEquals(
            listOf("High", color(R.color.high_risk_red)),
            bind(HistoryItem(12f, "10:00:03", true, PredictorActivity.RiskLevel.HIGH_RISK)).subList(4, 6)
        )
    }
}
