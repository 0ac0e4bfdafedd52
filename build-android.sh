#!/bin/bash
# Run by Maven (initialize): unpacks the AARs copied to target/aar (test ones: target/aar-test) onto
# the class folders, makes R.java and the resource .ap_ with Debian's aapt, and writes the config
# that Robolectric reads. Needs the apt packages aapt, android-framework-res and unzip.
set -e
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
# kapt skips a Dagger injector whose class is already compiled, so drop the app's own classes.
rm -rf $T/classes/com/elsanor $T/generated-sources/kapt $T/kaptStubs
RES=(-S src/main/res)
PKGS=com.elsanor.lookfeel762786
for kind in aar aar-test; do
  out=$T/classes; [ $kind = aar-test ] && out=$T/test-classes
  for a in $T/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar-x/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
      unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'; done
    fi
    if [ $kind = aar ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES+=(-S "$d/res")
      PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -I $FW \
  --extra-packages "$PKGS" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elsanor.mobifitnessdemo
EOF
