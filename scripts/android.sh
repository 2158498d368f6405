#!/usr/bin/env bash
# Unpacks the AARs (jetifying the support-library ones), compiles all resources with Debian's aapt into
# R classes and target/resources.ap_, and puts the AARs' classes into target/classes.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/tmp"
for f in "$T"/aar/refresh-*.aar "$T"/aar/multitype-*.aar; do
  [ -f "$f.jetified" ] || java -cp "$(ls "$T"/jetifier/*.jar | paste -sd:)" scripts/Jetify.java "$f" "$f.jetified"
done
pkgs=com.example.mvvmcore:com.example.tiku:com.mc.newslib
res=()
for f in "$T"/aar/*.aar; do
  case "$f" in */refresh-*|*/multitype-*) [ -f "$f.jetified" ] && f="$f.jetified";; esac
  d="$T/aar-x/$(basename "${f%%.aar*}")"
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  if [ -d "$d/res" ]; then
    # aapt v1 can't read some newer resource syntax
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"
