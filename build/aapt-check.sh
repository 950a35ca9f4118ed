#!/usr/bin/env bash
# Developer aid: links src/main/res with the libraries' resources through aapt into /tmp, to show resource errors.
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d /tmp/aapt.XXXXXX)
args=(); pkgs=()
for d in /tmp/gold-cp/x/*; do
    case "$(basename "$d")" in androidx.*) continue ;; esac
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" -F "$out/res.ap_" 2>&1 | head -60
echo "aapt exit: ${PIPESTATUS[0]}"
rm -rf "$out"
