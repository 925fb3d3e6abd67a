#!/bin/sh
# Unpacks the AAR dependencies (copied to target/aar-files by the pom), puts their classes in
# target/classes, links src/main/res with their resources, and writes R.java for the app and for
# each library package.
set -e
T=$(pwd)/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/res
LIBS=""; PKGS=""
for f in $T/aar-files/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n
  if [ ! -d $d ]; then mkdir -p $d; (cd $d && jar xf $f); fi
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf $d/classes.jar)
  if [ -d $d/res ]; then
    [ -f $T/res/$n.zip ] || aapt2 compile --dir $d/res -o $T/res/$n.zip
    LIBS="$LIBS -R $T/res/$n.zip"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done

aapt2 compile --dir src/main/res -o $T/res/app.zip
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay $LIBS $T/res/app.zip \
  --extra-packages "${PKGS#:}" --java $T/generated-sources/r -o $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.jalrizo.video_intro_maker
P
