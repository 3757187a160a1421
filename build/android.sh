#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, makes R with aapt and writes Robolectric's build keys.
# Called by maven-antrun-plugin: android.sh <project dir> <build dir>
set -euo pipefail
base=$1; out=$2
aars=$out/aars; unpacked=$out/aar
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/merged-assets"
res_args=(); packages=""
for scope in compile runtime provided test; do
  [ -d "$aars/$scope" ] || continue
  classes=$out/classes; [ "$scope" = test ] && classes=$out/test-classes
  for aar in "$aars/$scope"/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" 'AndroidManifest.xml' 'classes.jar' 'libs/*' 'res/*' 'assets/*' -d "$dir" 2>/dev/null || true
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
    done
    [ "$scope" = test ] && continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/merged-assets/"
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
  done
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/merged-assets/"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" -A "$out/merged-assets" -J "$out/generated-sources/r" \
  --custom-package com.fingertip.homework \
  --extra-packages "${packages#:}:com.garvarel.library:com.location.pay" \
  -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$out/merged-assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.fingertip.homework
PROPS
