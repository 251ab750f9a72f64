package com.galvira.smart2utor

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.galvira.smart2utor.ui.theme.Smart2utorTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the content draws behind the system bars, which leaves inset
        // handling to the composables.
        enableEdgeToEdge()
        setContent {
            Smart2utorTheme {
                Smart2utorApp()
            }
        }
    }
}
