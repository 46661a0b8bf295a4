#!/usr/bin/env bash
# Builds the Android side that Maven can't: unzips every AAR's classes onto the class path,
# runs Debian's aapt over src/main/res and each AAR's res to write R (constant ids) and the
# resources apk, and writes Robolectric's test config that points at that apk.
# Usage: android-res.sh <project dir> <build dir>
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
exploded=$target/aar-exploded
mkdir -p "$exploded" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"

res_dirs=(); packages=()
# appcompat first: with aapt an earlier -S wins.
for aar in $(ls "$target"/aars/appcompat*.aar) $(ls "$target"/aars/*.aar | grep -v '/appcompat'); do
  name=$(basename "$aar" .aar); dir=$exploded/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  tmp=$(mktemp -d); unzip -q -o "$aar" classes.jar -d "$tmp" && unzip -q -o "$tmp/classes.jar" -d "$target/test-aar-classes"; rm -rf "$tmp"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_dirs[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=cl.dorvoria.jy
CFG
