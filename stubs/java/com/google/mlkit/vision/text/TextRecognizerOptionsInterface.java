// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition, not on Maven Central):
// the options type TextRecognition.getClient takes.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
