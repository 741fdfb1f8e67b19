package app.editor.core;

import androidx.lifecycle.MutableLiveData;

import app.color.RenderGraph;

import app.state.ObservableValue;

import kotlin.Unit;

import geometry.BaseDimensions;

/**
 * Holds seven independent LiveData channels. Emitters and observers reach the same instance
 * through either of the two field names.
 */
public final class ScreenEventBus {

    // Each *Observable field exposes the same instance as the field above it.
    public final MutableLiveData eventsOne = new MutableLiveData();
    public final MutableLiveData eventsOneObservable = eventsOne;
    public final MutableLiveData eventsTwo = new MutableLiveData();
    public final MutableLiveData eventsTwoObservable = eventsTwo;
    public final MutableLiveData eventsThree = new MutableLiveData();
    public final MutableLiveData eventsThreeObservable = eventsThree;
    public final MutableLiveData eventsFour = new MutableLiveData();
    public final MutableLiveData eventsFourObservable = eventsFour;
    public final MutableLiveData eventsFive = new MutableLiveData();
    public final MutableLiveData eventsFiveObservable = eventsFive;
    public final MutableLiveData eventsSix = new MutableLiveData();
    public final MutableLiveData eventsSixObservable = eventsSix;
    public final MutableLiveData eventsSeven = new MutableLiveData();
    public final MutableLiveData eventsSevenObservable = eventsSeven;

    // The editing state a screen shows (the watermark screen observes these), each value wrapped in
    // an ObservableValue.
    public final MutableLiveData undoAvailable = new MutableLiveData();
    public final MutableLiveData redoAvailable = new MutableLiveData();
    public final MutableLiveData saveEnabled = new MutableLiveData();
    public final MutableLiveData resetVisible = new MutableLiveData();
    public final MutableLiveData maskVisible = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData progress = new MutableLiveData();


    /**
     * Wraps the renderable and frame in an AttachRenderable inside a fresh ObservableValue and
     * gives it to eventsTwo. It returns Unit so it can serve as a Kotlin function result.
     */
    public final Unit postResult(RenderGraph renderable, BaseDimensions frame) {
        eventsTwo.postValue(new ObservableValue(new AttachRenderable(renderable, frame)));
        return Unit.INSTANCE;
    }

    /** Tells the screen a render task has finished: it requests a new frame (eventsOne). */
    public final void emitUnit() {
        eventsOne.postValue(new ObservableValue(Unit.INSTANCE));
    }
}
