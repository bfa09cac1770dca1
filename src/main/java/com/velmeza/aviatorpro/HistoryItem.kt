package com.velmeza.aviatorpro

// Data class to hold history items
data class HistoryItem(
    val multiplier: Float,
    val timestamp: String,
    val isWin: Boolean,
    val riskLevel: PredictorActivity.RiskLevel? = null,
    val streak: Int = 0
)
