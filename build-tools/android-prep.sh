#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the class path,
# makes R and R2 with Debian's aapt from src/main/res and the AARs' res, and tells Robolectric
# where the manifest and the linked resources are.
set -euo pipefail
base=$(cd "$1" && pwd)
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-unpacked" "$t/generated-sources/r"

unpack() { # $1 folder of AARs, $2 output classes folder
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$t/aar-unpacked/$name"
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class'
      done
      touch "$dir/.done"
    fi
  done
}
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$t"/aar-unpacked/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

r="$t/generated-sources/r/com/telritra/android/maker"
sed 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.telritra.android.maker
PROPS
