/*
 * Draws the topic at a given index of items as an AocTopicCard, one lazy list row per call.
 */
package com.galvira.smart2utor.data.studyarea

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

public class AocTopicItemContent {
    private val items: List<AocTopic>

    public constructor(items: List<AocTopic>) : super() {
      this.items = items
    }

    @Composable
    public open operator fun invoke(scope: LazyItemScope, index: Int) {
      // index must lie within items, or get throws.
      var topic: AocTopic = items.get(index)
      AocTopicCard(topic)
    }
}
