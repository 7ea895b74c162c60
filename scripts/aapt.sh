#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path,
# and links the app's resources (with theirs) into R classes and a resource table for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target/aars-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes/com/android/tools target/generated-sources/r
resargs=() packages=()
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$out/$name"
  [ -f "$out/$name/classes.jar" ] && unzip -qo "$out/$name/classes.jar" -d target/classes
  for jar in "$out/$name"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d target/classes; done
  [ -d "$out/$name/res" ] && resargs+=(-S "$out/$name/res")
  if [ -s "$out/$name/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r ${extra:+--extra-packages "$extra"} -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.jalnebex.ddlr.phone
PROPS
