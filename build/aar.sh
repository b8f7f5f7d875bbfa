#!/usr/bin/env bash
# Build step: puts the classes of the Android libraries (AARs, copied to target/aars by Maven) on the class path,
# jetifies those built against the old support library, and links the app's resources with Debian's aapt2 into
# target/resources.apk and R.java (final ids), as an Android build would.
set -euo pipefail
fw="$1"
t=target
mkdir -p $t/classes $t/aapt $t/generated-sources/r $t/test-classes/com/android/tools
if [ ! -f $t/aapt/libs.done ] || [ pom.xml -nt $t/aapt/libs.done ]; then
  rm -rf $t/aar-x $t/aapt/*; : > $t/aapt/packages
  for aar in $t/aars/*.aar; do
    n=$(basename "$aar" .aar); d=$t/aar-x/$n
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [[ $n == refresh-* ]]; then
      java -cp "$(ls $t/jetifier/*.jar | paste -sd:)" build/Jetify.java "$d/classes.jar" "$d/classes-jetified.jar"
      mv "$d/classes-jetified.jar" "$d/classes.jar"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d $t/classes -x 'META-INF/*' > /dev/null 2>&1; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o $t/aapt/lib-$n.zip
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $t/aapt/packages
    fi
  done
  # AARs that only the tests use (Robolectric's androidx.test) go on the test class path.
  for aar in $t/test-aars/*.aar; do
    if [ ! -f "$t/aars/$(basename "$aar")" ]; then
      unzip -p "$aar" classes.jar > $t/aapt/test.jar && unzip -q -o $t/aapt/test.jar -d $t/test-classes -x 'META-INF/*' > /dev/null 2>&1
    fi
  done
  touch $t/aapt/libs.done
fi
rm -f $t/aapt/app.zip
aapt2 compile --dir src/main/res -o $t/aapt/app.zip
overlays=()
for z in $t/aapt/lib-*.zip $t/aapt/app.zip; do overlays+=(-R "$z"); done
aapt2 link -o $t/resources.apk -I "$fw" --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --java $t/generated-sources/r --auto-add-overlay --extra-packages "$(paste -sd: $t/aapt/packages)" "${overlays[@]}"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.dorreza.anquangongchengshi
PROPS
