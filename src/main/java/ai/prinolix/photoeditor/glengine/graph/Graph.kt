package ai.prinolix.photoeditor.glengine.graph
