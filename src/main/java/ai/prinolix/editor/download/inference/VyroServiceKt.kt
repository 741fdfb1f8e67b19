package ai.prinolix.editor.download.inference
