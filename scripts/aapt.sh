#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into <target>/aar/{main,test}, puts their classes on the main and
# test classpaths, compiles all resources with Debian's aapt 1 into R.java and the APK that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
out=$target/aar/unpacked
rm -rf "$out" && mkdir -p "$out" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # aar, classes folder
    local dir=$out/$(basename "$1" .aar)
    [ -d "$dir" ] && return 0
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    return 0
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do unpack "$aar" "$target/test-classes"; done

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/main/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    if [ -d "$dir/res" ]; then
        # aapt 1 quirks: <id name> items, format= on android: attributes in declare-styleable
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's/<id name="([^"]+)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" (name="android:[^"]+")/<attr \1/g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# Some libraries refer to @id/x before they declare @+id/x: declare every such name up front.
ids=$out/ids/res/values
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@id/[A-Za-z0-9_]+' "$base/src/main/res" "$out"/*/res 2>/dev/null | sed 's/@id\///' | sort -u |
        sed 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'
} > "$ids/ids.xml"
res_args+=(-S "$out/ids/res")

mkdir -p "$target/generated-sources/aapt"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/aapt" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=im.crisp.client
EOF
