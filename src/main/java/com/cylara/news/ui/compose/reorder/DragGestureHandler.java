/*
 * Handles each drag event of a reorderable lazy list while isDragging holds true. It first adds
 * the event's delta to the shared DragDropListState offset. It then looks for a visible draggable
 * item the dragged item now overlaps, reports the move through onMove and re-points the target key
 * at it. Last, it starts or stops an auto-scroll job kept in scrollJob, so later events can see
 * whether one is still running. The swap check runs before the scroll decision, so both use the
 * same updated offset.
 */
package com.cylara.news.ui.compose.reorder;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ContextScope;

public final class DragGestureHandler implements Function2 {
    public final MutableState isDragging;
    public final DragDropListState dragState;
    public final PointerInputScope pointerScope;
    /**
     * Holds the current auto-scroll Job, or null. It is shared across events so a running job is
     * not replaced on every event.
     */
    public final MutableState scrollJob;
    public final CoroutineScope scope;

    public DragGestureHandler(MutableState mutableState, DragDropListState dragDropListState, PointerInputScope pointerInputScope, MutableState mutableState2, ContextScope contextScope) {
        this.isDragging = mutableState;
        this.dragState = dragDropListState;
        this.pointerScope = pointerInputScope;
        this.scrollJob = mutableState2;
        this.scope = contextScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DragDropListState dragDropListState;
        Float f7;
        Float f8;
        Pair pair;
        PointerInputChange change = (PointerInputChange) obj;
        Offset offset = (Offset) obj2;
        // With isDragging false the handler returns Unit without touching the drag state or the
        // scroll job.
        if ((Boolean) this.isDragging.getValue()) {
            change.a();
            long j5 = offset.a;
            dragDropListState = this.dragState;
            // The offset accumulates over the whole drag and is measured from the item's laid-out
            // position, so every bound below is shifted by it.
            dragDropListState.setDragOffset(Offset.g(j5) + dragDropListState.getDragOffset());
            LazyListItemInfo lazyListItemInfo = dragDropListState.getDraggedItemInfo();
            if (lazyListItemInfo != null) {
                // Pairs the dragged item's b() value with its end offset. The pair stays null when
                // getDraggedItemInfo finds no item, which skips the swap search.
                pair = new Pair(Integer.valueOf(lazyListItemInfo.b()), Integer.valueOf(DragDropListExtensionsKt.getEndOffset(lazyListItemInfo)));
            } else {
                pair = null;
            }
            LazyListState lazyListState = dragDropListState.getListState();
            if (pair != null) {
                int intValue = ((Number) pair.getFirst()).intValue();
                int intValue2 = ((Number) pair.getSecond()).intValue();
                // a6 and a7 are the dragged item's current span: with b() 100, end 180 and a drag
                // offset of 30 they become 130 and 210.
                float a6 = dragDropListState.getDragOffset() + ((float) intValue);
                float a7 = dragDropListState.getDragOffset() + ((float) intValue2);
                Integer key2 = (Integer) dragDropListState.getTargetItemKey();
                LazyListItemInfo lazyListItemInfo2;
                if (key2 != null) {
                    // The target key is looked up as an index among visible items. If that item
                    // has scrolled out of view, no swap is tried on this event.
                    lazyListItemInfo2 = DragDropListExtensionsKt.findVisibleItem(lazyListState, key2.intValue());
                } else {
                    lazyListItemInfo2 = null;
                }
                if (lazyListItemInfo2 != null) {
                    Iterable iterable = (Iterable) lazyListState.i().h();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj3 : iterable) {
                        LazyListItemInfo it = (LazyListItemInfo) obj3;
                        // Keeps items whose span overlaps a6..a7, leaving out the target itself:
                        // an item spanning 200..280 is kept for the span 130..210, one spanning
                        // 220..300 is not.
                        if (!(((float) DragDropListExtensionsKt.getEndOffset(it)) < a6) && !(((float) it.b()) > a7) && lazyListItemInfo2.getIndex() != it.getIndex()) {
                            arrayList.add(obj3);
                        }
                    }
                    // Pick the first overlapping item in the direction of the drag
                    Iterator it2 = arrayList.iterator();
                    Object obj3;
                    while (true) {
                        if (it2.hasNext()) {
                            obj3 = it2.next();
                            LazyListItemInfo it3 = (LazyListItemInfo) obj3;
                            // A positive a6 minus the target's b() counts as moving toward larger
                            // offsets, and a candidate then qualifies only once a7 passes its end.
                            // With a6 130, target b() 100 and candidate end 280, a7 210 does not
                            // qualify yet. Otherwise a candidate qualifies once a6 is before its
                            // b().
                            if (a6 - ((float) lazyListItemInfo2.b()) > 0.0f ? a7 > ((float) DragDropListExtensionsKt.getEndOffset(it3)) : a6 < ((float) it3.b())) {
                                break;
                            }
                        } else {
                            obj3 = null;
                            break;
                        }
                    }
                    LazyListItemInfo lazyListItemInfo3 = (LazyListItemInfo) obj3;
                    // Only candidates whose content type is a DraggableItem can be swapped with,
                    // so items of other content types never move.
                    if (lazyListItemInfo3 != null && (lazyListItemInfo3.getContentType() instanceof DraggableItem)) {
                        Integer num = (Integer) dragDropListState.getTargetItemKey();
                        if (num != null) {
                            Integer from = num.intValue();
                            Integer to = lazyListItemInfo3.getIndex();
                            // onMove gets the old target index and the candidate's index. The key
                            // is then moved to the candidate's index, so the next event measures
                            // from the new slot.
                            dragDropListState.getOnMove().invoke(from, to);
                        }
                        dragDropListState.setTargetItemKey(lazyListItemInfo3.getIndex());
                    }
                }
            }
            MutableState mutableState = this.scrollJob;
            Job value = (Job) mutableState.getValue();
            // A new scroll decision is made only when scrollJob is empty or its job's a() returns
            // false. Otherwise the stored job is left as it is.
            if (value == null || !value.a()) {
                // Auto-scroll when the dragged item moves past the viewport edge
                LazyListItemInfo lazyListItemInfo4 = dragDropListState.getDraggedItemInfo();
                float f9 = 0.0f;
                if (lazyListItemInfo4 != null) {
                    float b2 = dragDropListState.getDragOffset() + lazyListItemInfo4.b();
                    float itemEndOffset = dragDropListState.getDragOffset() + DragDropListExtensionsKt.getEndOffset(lazyListItemInfo4);
                    // With a positive drag offset the amount is the item's end minus
                    // lazyListState.i().e(), kept only above zero. With a negative offset it is
                    // the item's start minus i().g(), kept only below zero. A zero offset gives no
                    // amount.
                    if (dragDropListState.getDragOffset() > 0.0f) {
                        f8 = Float.valueOf(itemEndOffset - lazyListState.i().e());
                        if (!(f8.floatValue() > 0.0f)) {
                            f8 = null;
                        }
                    } else {
                        if (dragDropListState.getDragOffset() < 0.0f) {
                            f8 = Float.valueOf(b2 - lazyListState.i().g());
                            if (!(f8.floatValue() < 0.0f)) {
                                f8 = null;
                            }
                        } else {
                            f8 = null;
                        }
                    }
                    if (f8 != null) {
                        f9 = f8.floatValue();
                    }
                }
                Float valueOf = Float.valueOf(f9);
                // A zero amount, including the case with no dragged item, becomes null and leads
                // to the else branch below.
                if (!(valueOf.floatValue() == 0.0f)) {
                    f7 = valueOf;
                } else {
                    f7 = null;
                }
                if (f7 != null) {
                    float floatValue = f7.floatValue();
                    // The Job returned by BuildersKt.c, built from scope and a block holding the
                    // drag state and the amount, replaces the stored one.
                    mutableState.setValue(BuildersKt.c(this.scope, null, null, new ReorderableLazyColumnKt$ReorderableLazyColumn$1$1$4$2$1(dragDropListState, floatValue, null), 3));
                } else {
                    Job value2 = (Job) mutableState.getValue();
                    if (value2 != null) {
                        // With no amount, any stored job receives c(null). The job stays in
                        // scrollJob.
                        value2.c(null);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
