package app.editor.core;

import androidx.lifecycle.MutableLiveData;

import app.color.RenderGraph;

import app.state.ObservableValue;

import kotlin.Unit;

import dimensions.BaseDimensions;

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


    /**
     * Wraps the renderable and frame in an AttachRenderable inside a fresh ObservableValue and
     * gives it to eventsTwo. It returns Unit so it can serve as a Kotlin function result.
     */
    public final Unit postResult(RenderGraph renderable, BaseDimensions frame) {
        eventsTwo.k(new ObservableValue(new AttachRenderable(renderable, frame)));
        return Unit.INSTANCE;
    }
}
