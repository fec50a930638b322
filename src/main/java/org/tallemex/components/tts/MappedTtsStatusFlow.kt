/*
 * Wraps a TTS status flow so that each collection passes every status through MappingCollector.
 */
package org.tallemex.components.tts

import android.content.Context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedTtsStatusFlow(
    private val upstream: Flow<TextToSpeechImpl.TTSStatus>,
    private val impl: TextToSpeechImpl,
    private val context: Context) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {

        // A new MappingCollector is built for each collect call, so each collector triggers the
        // status side effects itself.
        upstream.collect(MappingCollector(collector, impl, context))

    }
}
