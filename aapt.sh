#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, puts their classes where javac and the tests
# find them, and has aapt build R (for the app and each AAR package) and the resource APK that
# Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/generated-sources/r $t/classes/com/android/tools $t/test-classes
res=() pkgs=()
for a in $t/aar-test/*.aar; do
  n=$(basename "$a" .aar)
  mkdir -p $t/aar-x/$n && (cd $t/aar-x/$n && jar xf ../../../"$a")
  # App AARs join the main classes; the ones only tests use join the test classes.
  if [ -f $t/aar/$n.aar ]; then out=$t/classes; else out=$t/test-classes; fi
  [ -f $t/aar-x/$n/classes.jar ] && unzip -qo $t/aar-x/$n/classes.jar -d $out
  [ -d $t/aar-x/$n/res ] && res+=(-S $t/aar-x/$n/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar-x/$n/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=quran.coinminer.quranoffline.MuftiMenkMP3Lectures
PROPS
