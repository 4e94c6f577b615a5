#!/usr/bin/env bash
# Unpacks the aar dependencies and runs Debian's aapt: R.java for the app (and the extra
# packages given) and the resource apk that Robolectric reads.
# Args: BASEDIR BUILDDIR [EXTRA_PKGS a.b:c.d]
set -euo pipefail
base=$1; build=$2; more=${3:-}
aar=$build/aar
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need Debian packages: aapt android-framework-res" >&2; exit 1; }
mkdir -p "$build/classes" "$build/test-classes" "$build/android" "$build/generated-sources/r"
for f in "$aar"/*/*.aar; do d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f"); done
for j in "$aar"/compile/*/classes.jar "$aar"/compile/*/libs/*.jar; do
  [ -f "$j" ] && (cd "$build/classes" && jar xf "$j"); done
for j in "$aar"/test/*/classes.jar "$aar"/test/*/libs/*.jar; do
  [ -f "$j" ] && (cd "$build/test-classes" && jar xf "$j"); done
rm -rf "$build/classes/META-INF" "$build/test-classes/META-INF"
manifest=$base/src/main/AndroidManifest.xml
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
args=(-S "$base/src/main/res")
pkgs=(${more//:/ })
for d in "$aar"/compile/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | { grep -vx "$app_pkg" || true; } | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fw" "${args[@]}" \
  ${extra:+--extra-packages "$extra"} -J "$build/generated-sources/r" -F "$build/android/resources.ap_"
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$build/android/resources.ap_
android_custom_package=$app_pkg
PROPS
