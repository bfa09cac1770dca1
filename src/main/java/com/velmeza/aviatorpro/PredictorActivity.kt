/*
 * Shows a random crash multiplier each time the button is pressed, animates the displayed value
 * toward it, logs it in a history list and recomputes win-rate and accuracy percentages from that
 * list. A value is drawn in two stages. First a risk level is chosen, either by cumulative
 * probability or, after five low or three high results in a row, forced to the other band. Then a
 * value is drawn inside that level's range with a skew specific to the level. On start it stores
 * any license key from the intent and applies the cached theme and app name. It sends the user to
 * MainActivity when no key exists, and otherwise fetches theme and name from a server and
 * reapplies them on the main thread.
 */
package com.velmeza.aviatorpro

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.min
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class PredictorActivity : AppCompatActivity() {

    private lateinit var multiplierText: TextView
    private lateinit var timeText: TextView
    private lateinit var nextButton: MaterialButton
    private lateinit var winRateText: TextView
    private lateinit var accuracyText: TextView
    private lateinit var historyRecyclerView: RecyclerView
    private lateinit var toolbarTitle: TextView

    /**
     * Starting value shown before any prediction. It is the start point of every animation and
     * changes only when an animation ends.
     */
    private var currentMultiplier = 1.0f
    /**
     * HH:mm feeds the header clock, while history entries use HH:mm:ss so several predictions
     * within one minute get distinct timestamps.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val historyTimeFormatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    private lateinit var historyAdapter: HistoryAdapter

    /**
     * Keeps at most maxHistorySize values, oldest first; updateHistory drops index 0 when an
     * eleventh value arrives.
     */
    private val recentMultipliers = mutableListOf<Float>()
    private val maxHistorySize = 10

    /**
     * Ranges share endpoints, so 3.0 and 10.0 each fit two levels, and determineRiskLevel settles
     * this by taking the first match (3.0 is LOW_RISK, 10.0 is MODERATE_RISK). The probabilities
     * sum to 1.0 and are accumulated in declaration order.
     */
    enum class RiskLevel(
        val minMultiplier: Float,
        val maxMultiplier: Float,
        val probability: Float
    ) {
        LOW_RISK(1.5f, 3.0f, 0.50f),
        MODERATE_RISK(3.0f, 10.0f, 0.35f),
        HIGH_RISK(10.0f, 100.0f, 0.15f);
    }

    /**
     * After the first prediction exactly one of these counters is nonzero, because updateHistory
     * resets the other on every call.
     */
    private var consecutiveLowMultipliers = 0
    private var consecutiveHighMultipliers = 0

    private lateinit var appPreferencesManager: AppPreferencesManager

    companion object {
        const val KEY_ISSUING_ADMIN_ID = "issuing_admin_id"
        private const val APP_PREFS = "app_prefs"
        private const val KEY_THEME = "current_theme"
        private const val KEY_APP_NAME = "app_name"
        /**
         * Used both as the intent extra name and as the key under which the license is stored in
         * app_prefs.
         */
        const val KEY_LICENSE_KEY = "license_key"
    }

    /**
     * Inner so it can reach the activity's findViewById, window and toolbarTitle. applyPreferences
     * therefore needs initializeViews to have run first, because toolbarTitle is lateinit.
     */
    inner class AppPreferencesManager(private val context: AppCompatActivity) {
        private val prefs: SharedPreferences = context.getSharedPreferences(APP_PREFS, MODE_PRIVATE)

        /**
         * Any missing or unrecognised theme name falls back to the red resource.
         */
        fun getCurrentTheme(): Int {
            return when (prefs.getString(KEY_THEME, "red")) {
                "blue" -> R.color.blue
                "black" -> R.color.black
                "purple" -> R.color.purple
                "green" -> R.color.green
                else -> R.color.red
            }
        }

        fun getCurrentAppName(): String {
            return prefs.getString(KEY_APP_NAME, "Aviator Predictor") ?: "Aviator Predictor"
        }

        /**
         * A blank key shows a snackbar and returns without a request; otherwise the call and its
         * parsing run on the IO dispatcher.
         */
        fun fetchPreferencesFromServer(adminId: String, licenseKey: String) {
            if (licenseKey.isBlank()) {
                handleError("License key is required")
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val result = postJson("get_preferences.php", JSONObject().apply {
                        put("admin_id", adminId)
                        put("license_key", licenseKey)
                    })
                    // A response without a success field counts as a failure, and its message, or
                    // "Unknown error", is shown.
                    if (!result.optBoolean("success", false)) {
                        handleError(result.optString("message", "Unknown error"))
                        return@launch
                    }
                    // When data is absent, both optString calls yield null, and putString with
                    // null removes the key, so the getters fall back to red and "Aviator
                    // Predictor".
                    val data = result.optJSONObject("data")
                    prefs.edit()
                        .putString(KEY_THEME, data?.optString("theme"))
                        .putString(KEY_APP_NAME, data?.optString("app_name"))
                        .apply()
                    // Views may only be changed on the main thread, hence the switch before
                    // repainting.
                    withContext(Dispatchers.Main) {
                        applyPreferences()
                    }
                } catch (e: Exception) {
                    // Network or JSON failures end up as a snackbar instead of crashing the IO
                    // coroutine.
                    handleError(e.message ?: "Unknown error")
                }
            }
        }

        fun handleError(message: String) {
            // Launches on Main so it can be called from the IO coroutine as well as from the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                Snackbar.make(
                    findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

        /**
         * Derives a five-colour scheme from the theme colour and paints cards, toolbar, status
         * bar, button and background. Views looked up with ?. are skipped if absent, but
         * toolbarTitle must exist.
         */
        fun applyPreferences() {
            val baseColor = ContextCompat.getColor(context, getCurrentTheme())
            val colorScheme = generateColorScheme(baseColor)

            val appName = getCurrentAppName()
            toolbarTitle.text = appName

            findViewById<MaterialCardView>(R.id.mainPredictionCard)?.apply {
                setCardBackgroundColor(colorScheme.primary)
                strokeColor = colorScheme.secondary
                strokeWidth = context.resources.getDimensionPixelSize(R.dimen.card_stroke_width)
            }

            findViewById<LinearLayout>(R.id.statsContainer)?.let { statsContainer ->
                for (i in 0 until statsContainer.childCount) {
                    // Only direct children that are MaterialCardView get the secondary colour; the
                    // safe cast skips any other child.
                    val statCard = statsContainer.getChildAt(i) as? MaterialCardView
                    statCard?.setCardBackgroundColor(colorScheme.secondary)
                }
            }

            findViewById<MaterialCardView>(R.id.historyCard)?.apply {
                setCardBackgroundColor(colorScheme.darkVariant)
                strokeColor = colorScheme.secondary
                strokeWidth = context.resources.getDimensionPixelSize(R.dimen.card_stroke_width)
            }

            findViewById<Toolbar>(R.id.toolbar)?.background =
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(colorScheme.primary, colorScheme.secondary)
                )

            window.statusBarColor = colorScheme.darkVariant

            findViewById<MaterialButton>(R.id.nextButton)?.apply {
                backgroundTintList = ColorStateList.valueOf(colorScheme.complementary)
                // Text is black or white depending on how bright the complementary button colour
                // is.
                setTextColor(getContrastColor(colorScheme.complementary))
                rippleColor = ColorStateList.valueOf(colorScheme.lightVariant)
            }

            findViewById<CoordinatorLayout>(R.id.rootLayout)?.apply {
                // Diagonal gradient from a nearly opaque dark variant to a faint tint of the
                // primary colour.
                background = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(
                        adjustAlpha(colorScheme.darkVariant, 0.95f),
                        adjustAlpha(colorScheme.darkVariant, 0.85f),
                        adjustAlpha(colorScheme.primary, 0.15f)
                    )
                ).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    shape = GradientDrawable.RECTANGLE
                }
            }
        }

        private fun adjustAlpha(color: Int, factor: Float): Int {
            // Scales only the alpha channel; for an opaque colour, 255 × 0.85 = 216.75, which
            // truncates to 216.
            val alpha = (Color.alpha(color) * factor).toInt()
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            return Color.argb(alpha, red, green, blue)
        }

        /**
         * Works in HSV. For a base hue of 0, the secondary hue becomes 120 and the complementary
         * 180. The dark variant keeps the hue at 70% brightness, and the light variant halves
         * saturation and raises brightness by 20%, capped at 1.0.
         */
        private fun generateColorScheme(baseColor: Int): ColorScheme {
            val hsvArray = FloatArray(3)
            Color.colorToHSV(baseColor, hsvArray)

            // Complementary color calculation
            val complementaryHsv = hsvArray.clone()
            complementaryHsv[0] = (complementaryHsv[0] + 180) % 360 // Hue shift

            // Secondary color calculation
            val secondaryHsv = hsvArray.clone()
            secondaryHsv[0] = (secondaryHsv[0] + 120) % 360 // 120 degree shift

            // Dark variant for UI elements
            val darkHsv = hsvArray.clone()
            darkHsv[2] = darkHsv[2] * 0.7f // Reduce brightness by 30%

            // Light variant for ripple effects
            val lightHsv = hsvArray.clone()
            lightHsv[1] = lightHsv[1] * 0.5f // Reduce saturation by 50%
            lightHsv[2] = min(1.0f, lightHsv[2] * 1.2f) // Increase brightness by 20%

            return ColorScheme(
                primary = baseColor,
                secondary = Color.HSVToColor(secondaryHsv),
                complementary = Color.HSVToColor(complementaryHsv),
                darkVariant = Color.HSVToColor(darkHsv),
                lightVariant = Color.HSVToColor(lightHsv)
            )
        }

        private fun getContrastColor(backgroundColor: Int): Int {
            val red = Color.red(backgroundColor) / 255.0
            val green = Color.green(backgroundColor) / 255.0
            val blue = Color.blue(backgroundColor) / 255.0
            // Weighted luma in 0..1. Pure yellow gives 0.299 + 0.587 = 0.886, above 0.5, so black
            // text; pure blue gives 0.114, so white.
            val brightness = 0.299 * red + 0.587 * green + 0.114 * blue

            return if (brightness > 0.5) Color.BLACK else Color.WHITE
        }
    }

    /**
     * Order matters here: views must be bound and historyAdapter created before updateStats and
     * applyPreferences touch these lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_predictor)

        appPreferencesManager = AppPreferencesManager(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        val licenseKey = intent.getStringExtra(KEY_LICENSE_KEY)
        // Persisting the intent key lets later launches without the extra still find it through
        // getLicenseKey.
        if (licenseKey != null) {
            getSharedPreferences(APP_PREFS, MODE_PRIVATE)
                .edit()
                .putString(KEY_LICENSE_KEY, licenseKey)
                .apply()
        }

        initializeViews()
        setupRecyclerView()
        setupClickListeners()

        updateTimeDisplay()
        updateStats()

        setupAirplaneAnimation()
        appPreferencesManager.applyPreferences()

        val adminId = getAdminId()
        val licenseKey1 = getLicenseKey()

        // No key from any source sends the user to MainActivity. The return keeps the server fetch
        // from running on a finishing activity.
        if (licenseKey1.isBlank()) {
            Toast.makeText(this, "Please activate the app first", Toast.LENGTH_LONG).show()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }

        appPreferencesManager.fetchPreferencesFromServer(adminId, licenseKey1)
    }

    /**
     * Lookup order is the intent extra, then license_key in the "license" prefs file, then
     * KEY_LICENSE_KEY and "licenseKey" in app_prefs, else an empty string. The log lines record
     * only the source.
     */
    private fun getLicenseKey(): String {
        val intentKey = intent.getStringExtra(KEY_LICENSE_KEY)
        if (intentKey != null) {
            Log.d("LICENSE_DEBUG", "License key from intent")
            return intentKey
        }
        val prefs = getSharedPreferences(APP_PREFS, MODE_PRIVATE)
        val storedKey = getSharedPreferences("license", MODE_PRIVATE)
            .getString("license_key", null)
            ?: prefs.getString(KEY_LICENSE_KEY, null)
            ?: prefs.getString("licenseKey", null)
            ?: ""
        Log.d("LICENSE_DEBUG", "License key from prefs")
        return storedKey
    }

    private fun setupAirplaneAnimation() {
        val airplaneIcon = findViewById<ImageView>(R.id.airplaneIcon)
        // Bobs the icon through 0, −30, 0, 30, 0 pixels every 2 s, reversing direction on each of
        // its endless repeats.
        ObjectAnimator.ofFloat(
            airplaneIcon,
            "translationY",
            0f,
            -30f,
            0f,
            30f,
            0f
        ).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun initializeViews() {
        val profileIcon = findViewById<ImageView>(R.id.profileIcon)
        profileIcon.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }
        multiplierText = findViewById(R.id.multiplierText)
        timeText = findViewById(R.id.timerText)
        nextButton = findViewById(R.id.nextButton)
        winRateText = findViewById(R.id.winRateText)
        accuracyText = findViewById(R.id.accuracyText)
        historyRecyclerView = findViewById(R.id.historyRecyclerView)
        toolbarTitle = findViewById(R.id.toolbarTitle)

        // Shows the starting 1.0 as "1.00x" before any prediction exists.
        updateMultiplierDisplay(currentMultiplier)
    }

    private fun getAdminId(): String {
        val prefs = getSharedPreferences(APP_PREFS, MODE_PRIVATE)
        // Defaults to "1" when no admin_id has been stored.
        return prefs.getString("admin_id", "1") ?: "1"
    }

    private fun setupRecyclerView() {
        historyAdapter = HistoryAdapter()
        historyRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@PredictorActivity)
            adapter = historyAdapter
        }
    }

    private fun setupClickListeners() {
        nextButton.setOnClickListener {
            generateNewPrediction()
        }
    }

    /**
     * Win rate is wins over all items, rounded to one decimal; for example, 3 wins out of 7 gives
     * 42.857, shown as 42.9%. Accuracy classifies each multiplier and checks it against that
     * level's bounds; 7.25, for instance, is MODERATE and passes the 3..10 check.
     */
    private fun updateStats() {
        val currentHistory = historyAdapter.getHistoryItems()

        if (currentHistory.isNotEmpty()) {
            val wins = currentHistory.count { it.isWin }
            val totalGames = currentHistory.size
            val winRate = (wins.toFloat() / totalGames * 100).round(1)
            winRateText.text = "$winRate%"

            val accuratePredictions = currentHistory.count { historyItem ->
                when (determineRiskLevel(historyItem.multiplier)) {
                    RiskLevel.LOW_RISK -> historyItem.multiplier <= RiskLevel.LOW_RISK.maxMultiplier
                    RiskLevel.MODERATE_RISK -> historyItem.multiplier in
                        RiskLevel.MODERATE_RISK.minMultiplier..RiskLevel.MODERATE_RISK.maxMultiplier
                    RiskLevel.HIGH_RISK -> historyItem.multiplier > RiskLevel.HIGH_RISK.minMultiplier
                }
            }

            val accuracyRate = (accuratePredictions.toFloat() / totalGames * 100).round(1)
            accuracyText.text = "$accuracyRate%"
        } else {
            winRateText.text = "0%"
            accuracyText.text = "0%"
        }
    }

    private fun generateNewPrediction() {
        // The button stays disabled for the whole animation, so a second press cannot start a new
        // animation from a currentMultiplier that is not yet updated.
        nextButton.isEnabled = false
        val newMultiplier = generateStrategyBasedMultiplier()

        animateMultiplier(currentMultiplier, newMultiplier) {
            currentMultiplier = newMultiplier
            nextButton.isEnabled = true
            updateTimeDisplay()
            // updateHistory must run before calculateCurrentStreak so the streak counts the new
            // value: a fourth low result in a row yields streak 4.
            updateHistory(newMultiplier)

            val currentTime = historyTimeFormatter.format(Date())
            // The win threshold is a fixed 2.0, regardless of risk level, so a LOW value of 2.5
            // counts as a win.
            val isWin = newMultiplier > 2.0f
            val riskLevel = determineRiskLevel(newMultiplier)
            val streak = calculateCurrentStreak(newMultiplier)

            val historyItem = HistoryItem(
                multiplier = newMultiplier,
                timestamp = currentTime,
                isWin = isWin,
                riskLevel = riskLevel,
                streak = streak
            )

            historyAdapter.addHistoryItem(historyItem)
            updateStats()
        }
    }

    /**
     * A forced pattern break overrides the probability draw entirely.
     */
    private fun generateStrategyBasedMultiplier(): Float {
        val selectedRiskLevel = if (shouldForcePatternBreak()) {
            selectOppositePattern()
        } else {
            selectRiskLevelByProbability()
        }
        return generateMultiplierForRiskLevel(selectedRiskLevel)
    }

    private fun shouldForcePatternBreak(): Boolean {
        // Low means at most 3.0; five lows or three highs in a row trigger a break.
        return consecutiveLowMultipliers >= 5 || consecutiveHighMultipliers >= 3
    }

    private fun selectOppositePattern(): RiskLevel {
        // Both counters can never reach their thresholds together, since each reset clears the
        // other, so the check order does not matter.
        return if (consecutiveLowMultipliers >= 5) {
            RiskLevel.MODERATE_RISK
        } else {
            RiskLevel.LOW_RISK
        }
    }

    private fun selectRiskLevelByProbability(): RiskLevel {
        // For example, r = 0.62 fails at 0.50 and passes at 0.85, giving MODERATE_RISK. The
        // LOW_RISK return catches r above a float sum that falls just short of 1.0.
        val randomValue = Random.nextFloat()
        var cumulativeProbability = 0f

        for (risk in RiskLevel.values()) {
            cumulativeProbability += risk.probability
            if (randomValue <= cumulativeProbability) {
                return risk
            }
        }
        return RiskLevel.LOW_RISK
    }

    /**
     * Result is the level minimum plus a skewed offset, rounded to two decimals. For LOW with
     * factors 0.6 and 0.5: 1.5 + 0.6 × 0.5 × 1.5 = 1.95.
     */
    private fun generateMultiplierForRiskLevel(riskLevel: RiskLevel): Float {
        val rangeSize = riskLevel.maxMultiplier - riskLevel.minMultiplier
        val baseValue = when (riskLevel) {
            RiskLevel.LOW_RISK -> generateWeightedLowRisk(rangeSize)
            RiskLevel.MODERATE_RISK -> generateWeightedModerateRisk(rangeSize)
            RiskLevel.HIGH_RISK -> generateWeightedHighRisk(rangeSize)
        }
        return (riskLevel.minMultiplier + baseValue).round(2)
    }

    // Product of two uniform values skews toward the low end of the range
    private fun generateWeightedLowRisk(rangeSize: Float): Float {
        val factor1 = Random.nextFloat()
        val factor2 = Random.nextFloat()
        // The product of two uniform values averages a quarter of the range, about 0.375 here, so
        // most results sit near 1.5.
        return factor1 * factor2 * rangeSize
    }

    private fun generateWeightedModerateRisk(rangeSize: Float): Float {
        // Uniform across the full 3.0 to 10.0 band.
        return Random.nextFloat() * rangeSize
    }

    // Mostly stays in the lowest 30% of the range, occasionally uses the full range
    private fun generateWeightedHighRisk(rangeSize: Float): Float {
        // With a 90-wide range, 20% of draws cover 10 to 100 and the rest cover only 10 to 37.
        return if (Random.nextFloat() < 0.2f) {
            Random.nextFloat() * rangeSize
        } else {
            Random.nextFloat() * (0.3f * rangeSize)
        }
    }

    private fun updateHistory(multiplier: Float) {
        recentMultipliers.add(multiplier)
        if (recentMultipliers.size > maxHistorySize) {
            recentMultipliers.removeAt(0)
        }
        // The 3.0 boundary means MODERATE and HIGH results both extend the high streak.
        if (multiplier <= RiskLevel.LOW_RISK.maxMultiplier) {
            consecutiveLowMultipliers++
            consecutiveHighMultipliers = 0
        } else {
            consecutiveHighMultipliers++
            consecutiveLowMultipliers = 0
        }
    }

    private fun determineRiskLevel(multiplier: Float): RiskLevel {
        // first() throws if nothing matches, and generated values stay within 1.5..100, so every
        // level check finds a match.
        return RiskLevel.values().first { riskLevel ->
            multiplier in riskLevel.minMultiplier..riskLevel.maxMultiplier
        }
    }

    private fun calculateCurrentStreak(multiplier: Float): Int {
        // Reads the counter just updated by updateHistory, using the same 3.0 boundary.
        return if (multiplier > RiskLevel.LOW_RISK.maxMultiplier) consecutiveHighMultipliers else consecutiveLowMultipliers
    }

    enum class WinTier {
        BASIC,
        GOOD,
        EXCELLENT,
        JACKPOT
    }

    /**
     * Upper bounds are inclusive: 2.0 is BASIC, 2.01 is GOOD, 20.0 is EXCELLENT and 20.01 is
     * JACKPOT.
     */
    private fun calculateWinTier(multiplier: Float): WinTier {
        return when {
            multiplier <= 2.0f -> WinTier.BASIC
            multiplier <= 5.0f -> WinTier.GOOD
            multiplier <= 20.0f -> WinTier.EXCELLENT
            else -> WinTier.JACKPOT
        }
    }

    /**
     * Every animation frame writes the interpolated value to the text, and onComplete runs once
     * the one-second animation ends.
     */
    private fun animateMultiplier(from: Float, to: Float, onComplete: () -> Unit) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Float
                updateMultiplierDisplay(animatedValue)
            }

            start()
            doOnEnd { onComplete() }
        }
    }

    private fun updateMultiplierDisplay(value: Float) {
        // The default locale formats the number, so some locales show a comma: 3.456 becomes
        // "3.46x" or "3,46x".
        multiplierText.text = "%.2fx".format(value)
    }

    private fun updateTimeDisplay() {
        timeText.text = timeFormatter.format(Date())
    }

    /**
     * Multiplies by 10^decimals, rounds and divides back. kotlin.math.round sends exact ties to
     * the even neighbour, so 42.857 with one decimal becomes 428.57 → 429 → 42.9.
     */
    private fun Float.round(decimals: Int): Float {
        var multiplier = 1.0f
        repeat(decimals) { multiplier *= 10 }
        return kotlin.math.round(this * multiplier) / multiplier
    }

    /**
     * All five fields are packed ARGB colour ints produced by generateColorScheme.
     */
    data class ColorScheme(
        val primary: Int,
        val secondary: Int,
        val complementary: Int,
        val darkVariant: Int,
        val lightVariant: Int
    )

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        /**
         * Returning true makes the inflated menu visible.
         */
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the same ProfileActivity as the profile icon; other items go to the default
            // handling.
            R.id.action_profile -> {
                startActivity(Intent(this, ProfileActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
