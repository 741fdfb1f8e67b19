#!/bin/bash
# Unzips each AAR's classes into target/classes and links the app's and the AARs' resources with aapt,
# writing R for the app package and for every package the code imports R from.
set -e
T=target
APP_PACKAGES="ai.prinolix.editor.home:ai.prinolix.editor.listing:ai.prinolix.editor.share:ai.prinolix.editor.feature:ai.prinolix.editor.framework:ai.prinolix.photoeditor:ai.prinolix.photoeditor.core:ai.prinolix.photoeditor.glengine:ai.prinolix.photoeditor.remove:ai.prinolix.theme:ai.prinolix.tutorial"
mkdir -p $T/classes $T/generated-sources/r
S=(-S src/main/res); P=()
for a in $T/aar/*.aar; do
  d=${a%.aar}
  if [ ! -f $d/.done ]; then
    mkdir -p $d; unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    [ -d $d/res ] && perl build/fixres.pl $d/res
    touch $d/.done
  fi
  [ -d $d/res ] && S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
EXTRA=$(IFS=:; echo "${P[*]}"):$APP_PACKAGES
[ -d src/main/assets ] && S+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch --non-constant-id -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${S[@]}" --extra-packages "$EXTRA" -I $T/framework/android-all-14.jar -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mirator.galnorio
P
