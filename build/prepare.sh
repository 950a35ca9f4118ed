#!/usr/bin/env bash
# Android build step that Maven has no plugin for here: unpacks the AARs that copy-dependencies put in
# target/aar-files, puts their classes on the class path, and runs Debian's aapt once to make R.java for the
# app and every library package, plus the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=(); pkgs=()
for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && (cd "$dir" && jar xf "../../../$aar")
    fi
    case "$name" in androidx.*) out=$T/test-aar-classes ;; *) out=$T/classes ;; esac
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$out" && jar xf "$OLDPWD/$j")
    done
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
rm -rf $T/classes/META-INF
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.fenravia.gold | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fenravia.gold
PROPS
